/*
 * Watches the soft keyboard on an activity window and keeps a content view clear of it. enable
 * sets adjust-resize mode and registers a global layout listener on the decor view. On each layout
 * pass the listener estimates the keyboard height from the visible display frame, pads the content
 * view's bottom by that height, and tells the KeyboardListener when the open state flips. disable
 * removes that listener. The static helpers show or hide the keyboard without needing an instance.
 */
package com.bellevik.live.modules.main.live.audience;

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

    private View contentView;//内容布局view,即除了输入框/键盘之外的布局
    private View decorView;
    private boolean mIsKeyboardActive = false;

    private Activity mActivity;

    public KeyboardPatch(Activity activity, View contentView) {
        this.mActivity = activity;
        this.decorView = activity.getWindow().getDecorView();
        this.contentView = contentView;

        final Runnable r = new Runnable() {

            @Override
            public void run() {
                try {
                    clone();
                } catch (CloneNotSupportedException e) {
                }
            }
        };

    }

    /**
     * 设置键盘监听
     */
    public void enable() {
        try {
            mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            decorView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(onGlobalLayoutListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除键盘监听
     */
    public void disable() {
        try {
            mActivity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            decorView.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(onGlobalLayoutListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取键盘栏的高度
     */
    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = mActivity.getWindow().getDecorView().getRootView()
                .getHeight();
        // The keyboard height is the root view height minus the bottom of the visible display
        // frame. With a 2000 px root, a visible bottom of 1200 and a 100 px button bar on API 20+,
        // it returns 700.
        int softInputHeight = screenHeight - r.bottom;


        if (Build.VERSION.SDK_INT >= 20) {
            // When SDK Level >= 20, the softInputHeight will contain the height of softButtonsBar (if has)
            softInputHeight = softInputHeight - getSoftButtonsBarHeight();
        }
        return softInputHeight;
    }

    /**
     * 底部虚拟按键栏的高度
     */
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // getMetrics excludes the navigation bar while getRealMetrics covers the full display. For
        // example, 2340 real against 2220 usable gives a 120 px bar, and equal heights give 0.
        int usableHeight = metrics.heightPixels;
        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight)
            return realHeight - usableHeight;
        else
            return 0;
    }

    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {


            try {


                // displayHeight is the full root height, used below as the reference for the open
                // threshold.
                int displayHeight = mActivity.getWindow().getDecorView().getRootView().getHeight();
                int mKeyboardHeight = getSupportSoftInputHeight();
                if (mKeyboardHeight != 0) {
                    // The padding is applied 300 ms later, and only if it differs, so repeated
                    // layout passes do not keep resetting it. setPadding also zeroes any left, top
                    // and right padding.
                    contentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (contentView.getPaddingBottom() != mKeyboardHeight) {
                                contentView.setPadding(0, 0, 0, mKeyboardHeight);
                            }
                        }
                    }, 300);
                } else {
                    // With no keyboard the padding is cleared at once, without the delay.
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }

                // The keyboard counts as open above a fifth of the root height: with 2000 px the
                // threshold is 400, so a 700 px estimate counts as open.
                boolean isActive = (Math.abs(mKeyboardHeight) > displayHeight / 5);
                // The listener is called only when the open state changes, not on every layout
                // pass.
                if (isActive != mIsKeyboardActive) {
                    mIsKeyboardActive = isActive;

                    if (null != listener)
                        listener.onKeyboardListener(mIsKeyboardActive);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(Activity activity) {
        // peekDecorView returns null before the window's decor exists, and in that case nothing is
        // hidden.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Context context, IBinder iBinder) {
        //隐藏键盘
        if (iBinder != null) {
            InputMethodManager imm = (InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED open.
            imm.hideSoftInputFromWindow(iBinder,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 弹出键盘
     */
    public static void showSoftInput(Context context, EditText editText) {
        // The EditText is made focusable and focused first, because showSoftInput acts on the view
        // that holds input focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Public and nullable; the layout listener checks it for null before each call.
     */
    public KeyboardListener listener;

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardListener(boolean isOpen);
    }

}
