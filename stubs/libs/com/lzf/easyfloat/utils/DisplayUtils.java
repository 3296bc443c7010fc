// Stand-in for EasyFloat 1.x (com.lzf.easyfloat), which no registry serves: only the members the app calls.
package com.lzf.easyfloat.utils;

import android.content.Context;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
