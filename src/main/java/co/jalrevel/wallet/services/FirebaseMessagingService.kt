/*
 * Receives Firebase Cloud Messaging callbacks. Each new registration token is saved to
 * SystemStorage. Each incoming message goes one of two ways: Breinify handles it when Breinify
 * recognizes it as its own push, and otherwise it is logged and passed to the NotificationListener
 * that was last bound through the companion. That listener sits in a static field shared by every
 * instance, so binding null stops the forwarding.
 */
package co.jalrevel.wallet.services

import android.util.Log
import co.jalrevel.wallet.util.LogJalreVel
import co.jalrevel.wallet.util.system.SystemStorage
import com.brein.api.Breinify
import com.google.firebase.messaging.RemoteMessage

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    override fun onNewToken(s: String) {
        super.onNewToken(s)
        SystemStorage.fcmToken = s
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Breinify messages return early, so they skip both the base handler and the bound
        // listener.
        if (Breinify.isBreinifyPushNotificationMessage(remoteMessage)) {
            Breinify.initialize(application, null,
                    "YOUR_BREINIFY_API_KEY",
                    "YOUR_BREINIFY_SECRET")
            Log.d(TAG, "Breinify within onMessageReceived with remote message: " + remoteMessage + ".data")
            Breinify.onMessageReceived(applicationContext, remoteMessage)
            return
        }

        super.onMessageReceived(remoteMessage)

        LogJalreVel.d(TAG, "Message Id: " + remoteMessage.messageId)
        LogJalreVel.d(TAG, "Message From: " + remoteMessage.from)
        LogJalreVel.d(TAG, "Notification Message: " + remoteMessage.notification)
        LogJalreVel.d(TAG, "Data Message: " + remoteMessage.data)
        mListener?.handleNotification(remoteMessage)
    }

    companion object {
        val TAG: String = FirebaseMessagingService::class.java.simpleName
        private var mListener: NotificationListener? = null

        @JvmStatic
        fun bindNotificationListener(listener: NotificationListener?) {
            mListener = listener
        }
    }
}
