// Stand-in for the SensorsData analytics SDK (com.sensorsdata.analytics.android.sdk), which no registry serves:
// only the members the app calls. Events are not sent anywhere; they are logged with the login id and super properties.
package com.sensorsdata.analytics.android.sdk;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SensorsDataAPI {
    private static final String TAG = "SA.SensorsDataAPI";
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private String loginId;
    private final JSONObject superProperties = new JSONObject();
    private final Map<String, Long> timers = new HashMap<>();
    private final Map<View, String> viewIds = new WeakHashMap<>();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public synchronized void login(String loginId) {
        this.loginId = loginId;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        merge(superProperties, properties);
    }

    public void track(String eventName, JSONObject properties) {
        record("track", eventName, properties);
    }

    public void trackInstallation(String eventName, JSONObject properties) {
        // Every call is recorded here, while the SDK records the installation event only the first
        // time it is tracked.
        record("track_installation", eventName, properties);
    }

    public synchronized void trackTimerStart(String eventName) {
        timers.put(eventName, SystemClock.elapsedRealtime());
    }

    /** Tracks the event with "event_duration" in seconds since trackTimerStart, when one was started. */
    public void trackTimerEnd(String eventName, JSONObject properties) {
        Long start;
        synchronized (this) {
            start = timers.remove(eventName);
        }
        JSONObject props = new JSONObject();
        merge(props, properties);
        if (start != null) {
            try {
                props.put("event_duration", (SystemClock.elapsedRealtime() - start) / 1000.0);
            } catch (JSONException ignored) {
            }
        }
        track(eventName, props);
    }

    /** The id that click events of this view report as $element_id. */
    public synchronized void setViewID(View view, String viewID) {
        if (view != null) viewIds.put(view, viewID);
    }

    synchronized String getViewID(View view) {
        return viewIds.get(view);
    }

    synchronized void record(String type, String eventName, JSONObject properties) {
        JSONObject props = new JSONObject();
        merge(props, superProperties);
        merge(props, properties);
        // Events only go to logcat in this stub; the SDK queues them and sends them to the
        // configured data server.
        Log.d(TAG, type + " " + eventName + " distinct_id=" + loginId + " " + props);
    }

    private static void merge(JSONObject into, JSONObject from) {
        if (from == null) return;
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                into.put(key, from.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }
}
