/*
 * Converts dp to pixels and reads screen size and strings from the application context's
 * resources. It also styles every number in a text with a larger, optionally bold span, and
 * deletes files by path.
 */
package com.bellevik.live.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import androidx.annotation.StringRes;

import com.bellevik.live.app.App;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screen metrics, dp conversion and resources through the application context.
 */
public class UIUtils {
    /**
     * Matches one or more digits with an optional decimal part. In "3.5元12人" it matches "3.5" and
     * "12", while a lone ".5" matches only "5".
     */
    private static final Pattern DIGITS = Pattern.compile("\\d+(\\.\\d+)?");

    private static Context context() {
        return App.getContext();
    }

    public static int getScreenWidth() {
        return context().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return context().getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 is 27.5 + 0.5, which gives 28 px.
        return (int) (dp * context().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(int dp) {
        return dip2px((float) dp);
    }

    public static String getString(@StringRes int id) {
        return context().getString(id);
    }

    /**
     * Enlarges (to sizeDp) and optionally bolds every number in text, e.g. the "12" and "30" of
     * "12小时30分".
     */
    public static CharSequence getLagerDigitsSpan(String text, int sizeDp, boolean bold) {
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        Matcher m = DIGITS.matcher(text);
        while (m.find()) {
            // The true flag makes the size count as dp, so it scales with screen density.
            span.setSpan(new AbsoluteSizeSpan(sizeDp, true), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (bold) {
                span.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    /**
     * Deletes a file; true when it is gone afterwards.
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // A path that does not exist counts as deleted; otherwise the result is whatever delete
        // returns.
        return !file.exists() || file.delete();
    }
}
