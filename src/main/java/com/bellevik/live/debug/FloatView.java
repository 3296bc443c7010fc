/*
 * Shows a small square overlay added straight to the activity's WindowManager, starting at the
 * left edge halfway down the screen, that the user can drag and long-press to open DebugActivity.
 * createFloatView builds the layout params, the click or long-click handler and a touch listener,
 * then adds the view. The touch listener moves the view and times each press into isLongTouch,
 * which the click handlers read. Call createFloatView before onFloatViewClick, because that method
 * uses the view directly. After removeFloatView nulls the view and WindowManager, show and hide do
 * nothing until createFloatView runs again.
 */
package com.bellevik.live.debug;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.bellevik.live.R;
import com.bellevik.live.listener.MyOnClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class FloatView {
    private Activity context;
    private WindowManager wm;
    private View view;
    /**
     * Stays null until the first move or release, so the click handlers do nothing before any
     * gesture has been timed.
     */
    private Boolean isLongTouch;
    /**
     * Set only by onFloatViewClick; the touch listener reinstalls it after each short tap.
     */
    private View.OnClickListener clickListener;
    /**
     * Side length in pixels, used for both width and height; zero or less means the 45dp default.
     */
    private int width;

    public FloatView(Activity context) {
        this.context = context;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel, e.g. 45dp at density 2.75 gives
     * 123.75 + 0.5 = 124.25, which becomes 124.
     */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Each call inflates a new view and overwrites the wm and view fields.
     */
    public void createFloatView() {
        int width = getWidth();
        if (width <= 0) {
            width = dip2px(context, 45);
        }
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        view = View.inflate(context, R.layout.debug_floatview, null);
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Not focusable, so keys stay with the activity; not touch-modal, so touches outside the
        // square reach the windows behind it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = width;
        params.height = width;
        // Top-left gravity makes x and y offsets from the screen's top-left corner, e.g. a 1920 px
        // tall screen puts y at 960.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        int screenHeight = outMetrics.heightPixels;
        params.x = 0;
        params.y = screenHeight / 2;
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setVisibility(View.VISIBLE);

        // Below API 23 a plain click opens the debug screen, and from API 23 a long click does;
        // both only act when the last timing set isLongTouch to true.
        if (Build.VERSION.SDK_INT < 23) {
            view.setOnClickListener(new MyOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLongTouch != null) {
                        if (isLongTouch) {
                            DebugActivity.show(context);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }));
        } else {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (isLongTouch != null) {
                        if (isLongTouch) {
                            DebugActivity.show(context);
                        }
                    }
                    return true;
                }
            });
        }

        view.setOnTouchListener(new View.OnTouchListener() {
            // 0 means the start position is captured again on the next event; it becomes 1 on any
            // move and goes back to 0 only after a release more than 20 px away.
            int tag = 0;
            float lastX;
            float lastY;
            long downTime = 0;
            private int oldOffsetX;
            private int oldOffsetY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                float x = event.getX();
                float y = event.getY();
                if (tag == 0) {
                    oldOffsetX = params.x;
                    oldOffsetY = params.y;
                }
                if (action == MotionEvent.ACTION_DOWN) {
                    lastX = x;
                    lastY = y;
                    downTime = event.getDownTime();
                } else if (action == MotionEvent.ACTION_MOVE) {
                    // lastX and lastY are not updated while moving, so each move event adds a
                    // third of the whole distance from the down point. Because of the cast, a 29.7
                    // px shift becomes 29 / 3 = 9.
                    params.x += (int) (x - lastX) / 3;
                    params.y += (int) (y - lastY) / 3;
                    tag = 1;
                    wm.updateViewLayout(FloatView.this.view, params);
                    long time = event.getEventTime() - downTime;
                    // While dragging, the flag is true within the first 400 ms after the down
                    // event and false after that.
                    isLongTouch = time > 400 ? false : true;
                } else if (action == MotionEvent.ACTION_UP) {
                    long time = event.getEventTime() - downTime;
                    // On release, a press held more than 400 ms counts as long, e.g. 500 ms gives
                    // true and 300 ms gives false.
                    isLongTouch = time <= 400 ? false : true;
                    int newOffsetX = params.x;
                    int newOffsetY = params.y;
                    // A release within 20 px of the start on both axes counts as a tap, and a
                    // short tap reinstalls clickListener; anything further resets tag.
                    if (Math.abs(oldOffsetX - newOffsetX) <= 20 && Math.abs(oldOffsetY - newOffsetY) <= 20) {
                        if (!isLongTouch && clickListener != null) {
                            onFloatViewClick(clickListener);
                        }
                    } else {
                        tag = 0;
                    }
                }
                // Not consuming the event lets the view's own click and long-click handling still
                // run.
                return false;
            }
        });
        // If addView throws, the exception is dropped and the view field stays set.
        try {
            wm.addView(view, params);
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the click handler set in createFloatView.
     */
    public void onFloatViewClick(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
        view.setOnClickListener(onClickListener);
    }

    public void removeFloatView() {
        if (wm != null && view != null) {
            // Removes the view synchronously; nulling both fields turns a second call,
            // hideFloatView and showFloatView into no-ops.
            wm.removeViewImmediate(view);
            view = null;
            wm = null;
        }
    }

    public void hideFloatView() {
        if (wm != null) {
            if (view != null) {
                // isShown is true only when this view and its ancestors are visible and attached,
                // so a detached view is left alone.
                if (view.isShown()) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    public void showFloatView() {
        if (wm != null) {
            if (view != null) {
                if (!view.isShown()) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
