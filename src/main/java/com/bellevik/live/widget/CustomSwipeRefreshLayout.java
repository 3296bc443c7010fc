/*
 * For each gesture, onInterceptTouchEvent checks the finger's movement against where it went down.
 * Once the gesture is judged horizontal, it returns false for the rest of that gesture so the
 * child keeps the events. Otherwise the decision falls to SwipeRefreshLayout.
 */
package com.bellevik.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout that leaves mostly horizontal drags (banners, pagers inside the list) to its
 * children instead of starting a refresh.
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean horizontalDrag;

    public CustomSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A gesture judged horizontal stays so even if the finger later turns vertical.
                if (horizontalDrag) return false;
                float dx = Math.abs(ev.getX() - startX);
                // For example, with a slop of 8, dx 20 and dy 5 count as horizontal, but dx 20 and
                // dy 25 do not.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - startY)) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            default:
                // UP, CANCEL and extra-pointer actions all clear the flag.
                horizontalDrag = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
