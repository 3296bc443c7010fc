// Stand-in for the OpenInstall SDK (com.fm.openinstall), which no registry serves: only the members the app calls.
// The registration statistic is logged, not reported.
package com.fm.openinstall;

import android.util.Log;

public class OpenInstall {
    public static void reportRegister() {
        Log.d("OpenInstall", "reportRegister");
    }
}
