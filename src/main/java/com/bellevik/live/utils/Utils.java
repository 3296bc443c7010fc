/*
 * Starts activities from any context, routes a signed-in user to the guide or the main screen, and
 * restarts the whole app through an alarm. It also holds small helpers: percentages, a wobble
 * animation, WebView cleanup, phone masking, keyboard hiding, Base64 and random strings. The
 * intenTo overloads fall back to the foremost activity or the application context, and add
 * NEW_TASK whenever the starting context is not an Activity.
 */
package com.bellevik.live.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.EditText;

import com.bellevik.live.app.ActivityStack;
import com.bellevik.live.app.App;
import com.bellevik.live.modules.main.common.activity.GuideActivity;
import com.bellevik.live.modules.main.common.activity.MainActivity;
import com.bellevik.live.modules.main.common.activity.SplashActivity;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * Navigation and small view helpers used all over the app.
 */
public class Utils {
    /**
     * 62 letters and digits; randomStr picks each character uniformly from them.
     */
    private static final String RANDOM_CHARS =
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Starts cls from the foremost activity, or from the application context in a new task.
     */
    public static void intenTo(Class<?> cls) {
        // Starting from the topmost activity keeps the new screen in the current task. Without
        // one, the application context is used and NEW_TASK is added.
        Activity activity = ActivityStack.INSTANCE.currentActivity();
        Context context = activity != null ? activity : App.getContext();
        intenTo(context, new Intent(context, cls));
    }

    public static void intenTo(Context context, Class<?> cls) {
        if (context == null) {
            // A null context goes to the class-only overload, which looks up the current activity.
            intenTo(cls);
            return;
        }
        intenTo(context, new Intent(context, cls));
    }

    public static void intenTo(Context context, Intent intent) {
        if (context == null) {
            context = App.getContext();
        }
        // Any non-Activity context, including the application context, must start into a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * After a login: the onboarding guide for a new user, else the main screen. The login screen
     * is closed.
     */
    public static void loginToMain(Activity activity) {
        // The guide path finishes the caller here, while the main path leaves that to intenToMain.
        if (UserManager.Companion.getManager().needUserGuide()) {
            intenTo(activity, GuideActivity.class);
            if (activity != null) {
                activity.finish();
            }
        } else {
            intenToMain(activity);
        }
    }

    /**
     * Opens the main screen on top of a cleared task and closes the caller.
     */
    public static void intenToMain(Activity activity) {
        Context context = activity != null ? activity : App.getContext();
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and closes the screens above
        // it, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intenTo(context, intent);
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Restarts the app from the splash screen: schedules it, then ends every screen and the
     * process (the environment switch needs fresh statics).
     */
    public static void restartApp(Activity activity) {
        Context context = activity != null ? activity : App.getContext();
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // CANCEL_CURRENT drops any earlier pending restart, so only this intent stays scheduled.
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarm != null) {
            // Fires about 300 ms from now, after the process is gone. If the alarm service is
            // missing, the app only exits.
            alarm.set(AlarmManager.RTC, System.currentTimeMillis() + 300, pending);
        }
        ActivityStack.INSTANCE.exitApp();
        // Nothing after killProcess runs, so the screens are closed first.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static Point getScreenSize(Context context) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getSize(point);
        }
        return point;
    }

    public static int dp2px(Context context, float dp) {
        Context c = context != null ? context : App.getContext();
        return (int) (dp * c.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * a / b as a percentage (0..100); 0 when b is 0.
     */
    public static float divide(long a, long b) {
        // Multiplying by 100f first keeps the fraction: 3 of 8 gives 37.5.
        return b == 0 ? 0f : a * 100f / b;
    }

    /**
     * Short left-right wobble, repeated until cancelled.
     */
    public static Animation shakeAnimation() {
        // Pivots at the view's centre and swings between -15° and +15°. REVERSE with INFINITE
        // repeats sways it back every 150 ms until the animation is cleared.
        RotateAnimation animation = new RotateAnimation(-15f, 15f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }

    public static void clearWebViewCookie(Context context) {
        CookieManager manager = CookieManager.getInstance();
        // Passing null skips the completion callback, and flush writes the removal to storage.
        manager.removeAllCookies(null);
        manager.flush();
    }

    public static void clearLocalStorage() {
        WebStorage.getInstance().deleteAllData();
    }

    /**
     * 13812345678 → 138****5678; shorter numbers are returned unchanged.
     */
    public static String getEncodePhoneNum(String phone) {
        // Null or shorter input is returned as is, because the substrings need 11 characters.
        // Otherwise the first 3 characters and everything from index 7 on are kept.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Hides the soft keyboard when a touch lands outside the focused text field.
     */
    public static void hideKeyboard(MotionEvent ev, View focus, Activity activity) {
        if (!(focus instanceof EditText) || activity == null) {
            return;
        }
        Rect rect = new Rect();
        focus.getGlobalVisibleRect(rect);
        // Raw coordinates are relative to the screen, which matches the field's global visible
        // rect.
        if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    /**
     * URL-safe Base64 without padding or line breaks (the form image-watermark URLs take).
     */
    public static String getBase64String(String str) {
        // Encoding the UTF-8 bytes makes the output independent of the device's default charset.
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public static String randomStr(int length) {
        StringBuilder sb = new StringBuilder(length);
        // A length of 0 gives an empty string, and a negative length throws in the StringBuilder
        // constructor.
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }
}
