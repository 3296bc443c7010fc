package com.bellevik.live.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status-bar colour and icon helpers.
 */
public class StatusBarUtil {

    /**
     * Content is drawn behind a transparent status bar.
     */
    public static void immersive(Activity activity) {
        immersive(activity, Color.TRANSPARENT, 0f);
    }

    /**
     * Content is drawn behind the status bar, which is coloured with color at the given alpha
     * (0 = transparent, 1 = opaque).
     */
    public static void immersive(Activity activity, int color, float alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(changeAlpha(color, alpha));
    }

    /**
     * Dark status-bar icons (for light backgrounds) or light ones.
     */
    public static void darkMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /**
     * color with its alpha replaced by fraction (0..1).
     */
    public static int changeAlpha(int color, float fraction) {
        float f = Math.max(0f, Math.min(1f, fraction));
        return Color.argb((int) (255 * f), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Solid status bar; a colour given without alpha (e.g. 0xFFFFFF) is taken as opaque.
     */
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor((color & 0xFF000000) == 0 ? color | 0xFF000000 : color);
    }

    public static void enableTranslucentStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
