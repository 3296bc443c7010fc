/*
 * Keeps a content view above the soft keyboard. enable() switches the window to ADJUST_RESIZE and
 * listens for global layouts on the decor view. On each layout, the keyboard height is estimated
 * from the visible display frame and applied as the content view's bottom padding. The listener is
 * told only when the shown/hidden state flips. disable() switches to ADJUST_PAN and removes the
 * same listener instance, so calls should be paired. The static helpers show or hide the input
 * method directly.
 */
package com.bellevik.live.modules.live;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardPatch {

    private Activity mActivity;
    private View decorView;
    private View contentView;

    /**
     * 软键盘当前是否处于弹起状态
     */
    private boolean mIsKeyboardActive = false;

    public KeyboardPatch(Activity activity, View contentView) {
        this.mActivity = activity;
        decorView = activity.getWindow().getDecorView();
        this.contentView = contentView;
    }

    public void enable() {
        // With ADJUST_RESIZE the window is not panned; the bottom padding does the lifting instead.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Below API 19 no layout listener is added, so padding is never adjusted.
        if (Build.VERSION.SDK_INT >= 19) {
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }

    }

    public void disable() {
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (Build.VERSION.SDK_INT >= 19) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    /**
     * Estimates keyboard height as root view height minus the bottom of the visible frame, less
     * the navigation bar on API 20+. For example, root 2340, visible bottom 1274 and bar 126 give
     * 940.
     */
    private int getSupportSoftInputHeight() {

        Rect r = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = mActivity.getWindow().getDecorView().getRootView().getHeight();
        int softInputHeight = screenHeight - r.bottom;
        if (Build.VERSION.SDK_INT >= 20) {
            softInputHeight = softInputHeight - getSoftButtonsBarHeight();
        }
        return softInputHeight;

    }

    /**
     * Returns real display height minus usable height, for example 2340-2214=126, or 0 when the
     * two are equal. The real-metrics call needs API 17, and the only caller runs on API 20+.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

            int screenHeight = mActivity.getWindow().getDecorView().getRootView().getHeight();

            final int supportSoftInputHeight = getSupportSoftInputHeight();
            // A non-zero height is applied after 300 ms, and the comparison inside run uses the
            // padding at that moment. A zero height clears the padding at once. setPadding also
            // zeroes the left, top and right padding.
            if (supportSoftInputHeight != 0) {
                contentView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (contentView.getPaddingBottom() != supportSoftInputHeight) {
                            contentView.setPadding(0, 0, 0, supportSoftInputHeight);
                        }
                    }
                }, 300);
            } else {
                if (contentView.getPaddingBottom() != 0) {
                    contentView.setPadding(0, 0, 0, 0);
                }
            }

            // The keyboard counts as shown when the estimate exceeds a fifth of the root height.
            // For example, 2340/5=468, so 940 counts as shown.
            boolean isKeyboardActive = Math.abs(supportSoftInputHeight) > screenHeight / 5 ? true : false;
            if (isKeyboardActive != mIsKeyboardActive) {
                mIsKeyboardActive = isKeyboardActive;
                if (listener != null) {
                    listener.onKeyboardListener(mIsKeyboardActive);
                }
            }
        }
    };

    public KeyboardListener listener;


    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardListener(boolean showing);
    }


    /**
     * 动态显示软键盘
     */
    public static void showSoftInput(Context mContext, EditText edittext) {
        edittext.setFocusable(true);
        edittext.setFocusableInTouchMode(true);
        edittext.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edittext, 0);
    }

    /**
     * 隐藏软键盘
     *
     * @param mActivity the activity
     */
    public static void hideSoftInput(final Activity mActivity) {
        // peekDecorView returns null when the window has no decor view yet, and in that case
        // nothing is hidden.
        View view = mActivity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager mImm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            mImm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏输入法
     */
    public static void hideKeyboard(Context context, IBinder token) {
        if (token != null) {
            InputMethodManager imm = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // With HIDE_NOT_ALWAYS, a keyboard that was shown with SHOW_FORCED stays visible.
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
