/*
 * Vibrates once for the given milliseconds, using the application context when none is passed. It
 * does nothing on devices without a vibrator.
 */
package com.bellevik.live.utils;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.bellevik.live.app.App;

/**
 * Short haptic feedback (needs the VIBRATE permission).
 */
public class VibrateUtil {
    @SuppressWarnings("deprecation")
    public static void vibrate(Context context, long millis) {
        Context c = context != null ? context : App.getContext();
        Vibrator vibrator = (Vibrator) c.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // VibrationEffect exists from Android 8; older versions use the deprecated duration-only
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(millis);
        }
    }
}
