/*
 * Callback contract through which received push messages are passed on.
 */
package co.jalrevel.wallet.services;

import com.google.firebase.messaging.RemoteMessage;

public interface NotificationListener {
    void handleNotification(RemoteMessage remoteMessage);
}
