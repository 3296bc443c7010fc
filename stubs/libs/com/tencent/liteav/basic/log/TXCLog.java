// Stand-in for Tencent's LiteAV / MLVB SDK (com.tencent.rtmp, com.tencent.liteav), which no registry serves: only the members the app calls.
package com.tencent.liteav.basic.log;

import android.util.Log;

/** SDK log. Lines go to logcat; the SDK's own log files would be in mLogDir (none are written here). */
public class TXCLog {
    public static String mLogDir = "";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
