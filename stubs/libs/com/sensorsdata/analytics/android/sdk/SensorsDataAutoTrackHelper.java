// Stand-in for the SensorsData SDK's SensorsDataAutoTrackHelper (no registry serves it): the static hooks that the
// SA build plugin placed into the app's code. Clicks, dialog buttons, tabs, radio groups and fragment screens are
// recorded as auto-track events; the WebView hooks only note the URL (the app loads the page itself).
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
        if (view == null) return;
        JSONObject props = props("$element_type", view.getClass().getSimpleName());
        String viewId = SensorsDataAPI.sharedInstance().getViewID(view);
        put(props, "$element_id", viewId != null ? viewId : idName(view));
        if (view instanceof TextView) {
            put(props, "$element_content", String.valueOf(((TextView) view).getText()));
        }
        auto("$AppClick", props);
    }

    public static void trackDialog(DialogInterface dialogInterface, int whichButton) {
        auto("$AppClick", props("$element_type", "Dialog", "$element_position", whichButton));
    }

    public static void trackRadioGroup(RadioGroup view, int checkedId) {
        auto("$AppClick", props("$element_type", "RadioButton", "$element_id", idName(view.findViewById(checkedId))));
    }

    public static void trackTabLayoutSelected(Object object, Object tab) {
        auto("$AppClick", props("$element_type", "TabLayout", "$screen_name", name(object)));
    }

    public static void trackFragmentResume(Object fragment) {
        auto("$AppViewScreen", props("$screen_name", name(fragment)));
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        if (isVisibleToUser) trackFragmentResume(fragment);
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        if (!hidden) trackFragmentResume(fragment);
    }

    /** The fragment's screen is recorded when it resumes, so nothing is recorded here. */
    public static void onFragmentViewCreated(Object fragment, View rootView, Bundle savedInstanceState) {
    }

    public static void loadUrl2(View webView, String url) {
        // Only records the URL; the SDK's hook sets up its JavaScript bridge and then calls the
        // WebView's loadUrl, which this stub never does.
        auto("$WebLoad", props("url", url));
    }

    public static void loadDataWithBaseURL2(View webView, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        // The data is neither loaded into the WebView nor recorded, unlike the SDK, which passes
        // it on to loadDataWithBaseURL.
        auto("$WebLoad", props("url", baseUrl, "mime_type", mimeType));
    }

    private static void auto(String event, JSONObject props) {
        SensorsDataAPI.sharedInstance().record("auto_track", event, props);
    }

    private static String name(Object o) {
        return o == null ? null : o.getClass().getName();
    }

    private static String idName(View view) {
        if (view == null || view.getId() == View.NO_ID) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }

    private static JSONObject props(Object... keyValues) {
        JSONObject o = new JSONObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) put(o, (String) keyValues[i], keyValues[i + 1]);
        return o;
    }

    private static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
