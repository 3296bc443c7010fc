/*
 * Sends the unread count as a badge broadcast that names this app's package and its launcher
 * activity; it does nothing when there is no context or no launch component.
 */
package com.bellevik.live.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Launcher icon badge with the unread count, through the badge broadcast that common launchers
 * accept (0 clears it).
 */
public class BadgeUtils {
    public static void setCount(int count, Context context) {
        if (context == null) {
            return;
        }
        // The broadcast needs the launcher activity's class name, which comes from the package's
        // launch intent.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // Negative counts are clamped to 0, so -3 is sent as 0.
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
