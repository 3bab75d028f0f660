/*
 * Stand-in for the TikTok business SDK (com.tiktok.TikTokBusinessSdk), which is not served. It is
 * an ad-tracking service that this build can't reach: a tracked event is only logged.
 */
package com.tiktok;

import android.util.Log;

import com.tiktok.appevents.base.TTBaseEvent;

public class TikTokBusinessSdk {

    public static void trackTTEvent(TTBaseEvent event) {
        Log.d("TikTokBusinessSdk", "event " + event.getEventName());
    }
}
