// Stand-in for the Xiaomi MiPush SDK (com.xiaomi), which no registry serves: only the members the app calls.
package com.xiaomi.common.util.log;

import android.util.Log;

public class Logger {
    public static void log(Throwable throwable) {
        Log.w("MiPush", throwable);
    }
}
