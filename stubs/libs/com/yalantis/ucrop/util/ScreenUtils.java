// Stand-in for the uCrop fork bundled with PictureSelector v2 (com.yalantis.ucrop), which no registry serves: only the members the app calls.
package com.yalantis.ucrop.util;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
