// Stand-in for PictureSelector v2 (com.luck.picture.lib), which no registry serves: only the members the app calls.
package com.luck.picture.lib.tools;

import android.os.SystemClock;

public final class DoubleUtils {
    private static final long INTERVAL_MS = 800;
    private static long lastClick;

    private DoubleUtils() {
    }

    /** True when called again within 800 ms of the last call that returned false. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < INTERVAL_MS) return true;
        lastClick = now;
        return false;
    }
}
