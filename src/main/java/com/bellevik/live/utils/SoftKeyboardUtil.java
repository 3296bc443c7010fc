/*
 * Hides the keyboard through the window token of a given view or of the activity's focused view.
 * It shows the keyboard by focusing a view first. showSoftInputFromWindow also makes an EditText
 * focusable and asks the window to show input.
 */
package com.bellevik.live.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard.
 */
public class SoftKeyboardUtil {

    public static void HideKeyboard(View v) {
        InputMethodManager imm = imm(v.getContext());
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(View view) {
        HideKeyboard(view);
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view still carries the window token needed to hide the
        // keyboard.
        HideKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void showSoftKeyboard(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        // The keyboard attaches to the focused view, so focus must be requested before
        // showSoftInput.
        view.requestFocus();
        InputMethodManager imm = imm(activity);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Focuses editText and opens the keyboard for it.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        showSoftKeyboard(activity, editText);
    }

    private static InputMethodManager imm(Context context) {
        // May return null, which both callers check before using it.
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
