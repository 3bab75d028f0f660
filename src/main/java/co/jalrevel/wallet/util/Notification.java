/*
 * Static helpers for push notifications: one clears the app's notifications and one reads an
 * incoming notification's extras. analizeNotificationData logs every extra with its type. If a
 * deeplink_url string is present, it passes that string to DeepLink.
 */
package co.jalrevel.wallet.util;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import co.jalrevel.wallet.util.analytics.DeepLink;

public class Notification {
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String PUSH_NOTIFICATION = "pushNotification";
    public static final String TOPIC_GLOBAL = "global";
    private static final String TAG = "Notification";
    private static final int NOTIFICATION_ID = 100;
    private static final int NOTIFICATION_ID_BIG_IMAGE = 101;
    private final Context mContext;

    public Notification(Context context) {
        mContext = context;
    }

    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app posted, not only those with the IDs
        // declared above.
        notificationManager.cancelAll();
    }

    public static void analizeNotificationData(Bundle bundleExtras) {
        // Returns at once on a null bundle, before any logging.
        if (bundleExtras == null) return;

        LogJalreVel.Companion.e(TAG, "Firebase extras registration " + bundleExtras);

        // Any exception while reading the extras or following the deep link is printed and
        // swallowed, so it never reaches the caller.
        try {
            LogJalreVel.Companion.d(TAG, "0 bundleExtras --- " + bundleExtras) ;

            for (String key : bundleExtras.keySet()) {
                Object value = bundleExtras.get(key);
                LogJalreVel.Companion.d(TAG,
                        String.format("Firebase extras registration  %s %s (%s)", key,
                                String.valueOf(value), value == null ? "null" : value.getClass().getName()));
            }

            bundleExtras.getString("long_message", null);
            String deep_link = bundleExtras.getString("deeplink_url", null);

            if (deep_link != null) {
                DeepLink.Companion.analizeDataString(deep_link);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
