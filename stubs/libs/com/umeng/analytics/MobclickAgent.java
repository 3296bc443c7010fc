// Stand-in for the Umeng analytics SDK (com.umeng.analytics), which no registry serves: only the members the app
// calls. Nothing is sent; events, sign-in and page times are logged.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "UMeng.MobclickAgent";
    private static final Map<String, Long> pageStarts = new HashMap<>();
    private static String profileId;

    /**
     * This stub ignores the context and only logs the event id, while Umeng's agent uses the
     * context to record the event.
     */
    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId + " user=" + profileId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.d(TAG, "event " + eventId + " " + map + " user=" + profileId);
    }

    public static void onProfileSignIn(String provider, String puid) {
        profileId = provider + ":" + puid;
        Log.d(TAG, "sign in " + profileId);
    }

    public static void onProfileSignOff() {
        Log.d(TAG, "sign off " + profileId);
        profileId = null;
    }

    public static synchronized void onPageStart(String viewName) {
        pageStarts.put(viewName, SystemClock.elapsedRealtime());
    }

    public static synchronized void onPageEnd(String viewName) {
        Long start = pageStarts.remove(viewName);
        if (start != null) {
            Log.d(TAG, "page " + viewName + " " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
