/*
 * Each gesture runs through onTouchEvent. ACTION_DOWN records where the finger and the view start.
 * ACTION_MOVE places the view at its start position plus the finger's total offset, once past the
 * slop. On release the view either snaps sideways through moveToEdge or reports a tap. onRemove
 * and the listener share one MagnetViewListener.
 */
package com.bellevik.live.utils.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A floating view that the user drags around its parent; on release it slides to the nearer
 * side edge. A tap (a touch that did not move beyond the touch slop) is reported to the listener.
 */
public class FloatingMagnetView extends FrameLayout {
    /**
     * This is a gap in raw pixels, not dp. It is kept between the view and the parent's side edge
     * after the snap.
     */
    private static final int MARGIN_EDGE = 13;
    private final int touchSlop;
    private MagnetViewListener magnetViewListener;
    /**
     * These are screen coordinates, because the view moves under the finger during a drag and
     * view-relative event coordinates would shift with it.
     */
    private float downRawX;
    private float downRawY;
    /**
     * This is the view position at ACTION_DOWN. Each move computes from it afresh, so small errors
     * do not add up across move events.
     */
    private float downX;
    private float downY;
    /**
     * Once this is true it stays true until UP or CANCEL, so the view keeps following the finger
     * even after it comes back within the slop.
     */
    private boolean dragging;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setMagnetViewListener(MagnetViewListener magnetViewListener) {
        this.magnetViewListener = magnetViewListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // For example, with a touchSlop of 8, a 5 px move does nothing. A 10 px move puts
                // the view at downX + 10 at once, so there is no lag from the slop.
                if (dragging || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    dragging = true;
                    setX(downX + dx);
                    // Only y is clamped. X may leave the parent during the drag, and moveToEdge
                    // brings it back on release.
                    setY(clampY(downY + dy));
                }
                break;
            case MotionEvent.ACTION_UP:
            // A cancel after a drag still snaps, but a cancel never counts as a tap.
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    moveToEdge();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && magnetViewListener != null) {
                    magnetViewListener.onClick(this);
                }
                dragging = false;
                break;
            default:
                break;
        }
        // Every event is consumed, even when no listener is set, so this view receives the whole
        // gesture.
        return true;
    }

    /**
     * Slides to the left or right edge, whichever is nearer to the view's centre.
     */
    public void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        // For example, with a parent 1080 wide and a view 100 wide at x 600, the centre 650 is
        // past 540. The target is then 1080 - 100 - 13 = 967.
        boolean left = getX() + getWidth() / 2f < parent.getWidth() / 2f;
        float targetX = left ? MARGIN_EDGE : parent.getWidth() - getWidth() - MARGIN_EDGE;
        // Only x is animated, so y stays where the drag left it.
        animate().x(targetX).setDuration(200).start();
    }

    private float clampY(float y) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return y;
        }
        // This keeps the view inside the parent vertically. If the view is taller than the parent,
        // the upper limit is negative and max returns 0.
        return Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
    }

    /**
     * Removes this view from its parent and tells the listener.
     */
    public void onRemove() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // The listener is told even when the view had no parent to leave.
        if (magnetViewListener != null) {
            magnetViewListener.onRemove(this);
        }
    }
}
