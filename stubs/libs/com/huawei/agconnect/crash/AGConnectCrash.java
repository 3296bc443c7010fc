// Stand-in for Huawei AGConnect Crash (com.huawei.agconnect.crash), which no registry serves: only the members the
// app calls. Custom log lines go to logcat instead of crash reports.
package com.huawei.agconnect.crash;

import android.util.Log;

public class AGConnectCrash {
    private static final AGConnectCrash INSTANCE = new AGConnectCrash();

    public static AGConnectCrash getInstance() {
        return INSTANCE;
    }

    /** level is an android.util.Log priority (e.g. 3 = DEBUG). */
    public void log(int level, String message) {
        Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, level)), "AGConnectCrash", String.valueOf(message));
    }
}
