/*
 * Receives Firebase push messages, logs their id, sender, notification part and data payload, then
 * hands each message to at most one listener. The listener is kept in a static field, so the
 * instance the platform creates and whatever code calls bindNotificationListener share it.
 */
package co.jalrevel.wallet.services;

import co.jalrevel.wallet.util.LogJalreVel;

import com.google.firebase.messaging.RemoteMessage;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
    public static final String TAG = "FirebaseMessagingService";
    /**
     * Shared by every instance; while it is null, messages are logged but not forwarded.
     */
    private static NotificationListener mListener;

    public FirebaseMessagingService() {

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        LogJalreVel.Companion.d(TAG, "Message Id: " + remoteMessage.getMessageId());
        LogJalreVel.Companion.d(TAG, "Message From: " + remoteMessage.getFrom());
        LogJalreVel.Companion.d(TAG, "Notification Message: " + remoteMessage.getNotification());
        LogJalreVel.Companion.d(TAG, "Data Message: " + remoteMessage.getData());

        // Messages arriving before any listener is bound are dropped after logging, not queued.
        NotificationListener listener = mListener;
        if (listener == null) {
            return;
        }
        listener.handleNotification(remoteMessage);
    }
    /**
     * Each call replaces the previous listener, and passing null turns forwarding off.
     */
    public static void bindNotificationListener(NotificationListener listener) {
        mListener = listener;
    }
}
