/*
 * Stand-in for the Breinify SDK (com.brein.api.Breinify), which is not served. Breinify is an
 * outside push and engagement service that this build cannot reach: the stand-in keeps what the
 * app gives it (keys, default channel, device token and user data) and shows a Breinify push as a
 * plain notification on the default channel. Only the members the app calls are here.
 */
package com.brein.api;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

public class Breinify {
    private static final String TAG = "Breinify";
    /** Key of the data entry that marks a push sent by Breinify. */
    private static final String MESSAGE_KEY = "breinify";

    private static String apiKey;
    private static int channelIdRes;
    private static int channelNameRes;
    private static final Map<String, String> userData = new HashMap<>();

    public static boolean isBreinifyPushNotificationMessage(RemoteMessage message) {
        return message != null && message.getData().containsKey(MESSAGE_KEY);
    }

    public static void initialize(Application app, Activity activity, String key, String secret) {
        apiKey = key;
        Log.d(TAG, "initialized with key " + apiKey);
    }

    public static void configureNotificationDefaultChannel(int channelId, int channelName) {
        channelIdRes = channelId;
        channelNameRes = channelName;
    }

    public static void initWithDeviceToken(String token, HashMap<String, String> metaData) {
        userData.clear();
        if (metaData != null) userData.putAll(metaData);
        Log.d(TAG, "device token " + token + " registered for " + userData);
    }

    public static void onMessageReceived(Context context, RemoteMessage message) {
        Map<String, String> data = message.getData();
        RemoteMessage.Notification notification = message.getNotification();
        String title = notification != null ? notification.getTitle() : data.get("title");
        String body = notification != null ? notification.getBody() : data.get("message");
        if (title == null && body == null) return;
        String channelId = channelIdRes != 0 ? context.getString(channelIdRes) : TAG;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = channelNameRes != 0 ? context.getString(channelNameRes) : TAG;
            manager.createNotificationChannel(new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(data.hashCode(), new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .build());
    }
}
