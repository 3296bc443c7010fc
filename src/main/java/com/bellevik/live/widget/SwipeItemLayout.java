/*
 * Lays out its first child, the content, at the full row width and its other children side by side
 * after it, past the right edge. It reveals them by scrolling its own content horizontally. The
 * nested touch listener, added to a RecyclerView, picks the row under a finger-down and takes over
 * sideways drags past the touch slop. It scrolls that row with the finger and, on release, settles
 * it fully open or fully closed. It remembers the row left open and closes that row when a new
 * touch lands anywhere else.
 */
package com.bellevik.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List row whose first child is the content and whose other children form a menu lying to the
 * right of it; swiping the row left reveals the menu. The swiping is driven by
 * OnSwipeItemTouchListener, added to the RecyclerView.
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The combined width of the menu children is the largest scroll offset; it is 0 when there is
     * only the content.
     */
    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) width += getChildAt(i).getMeasuredWidth();
        return width;
    }

    /** Moves the menu in by offset px (clamped to the menu width). */
    void scrollMenu(int offset) {
        // With a 200 px menu, an offset of 260 scrolls to 200 and an offset of -30 scrolls to 0.
        scrollTo(Math.max(0, Math.min(offset, menuWidth())), 0);
    }

    boolean isOpen() {
        return getScrollX() > 0;
    }

    public void close() {
        scrollTo(0, 0);
    }

    void settle() {
        // A scroll past half the menu width opens fully; anything less closes. With a 200 px menu,
        // 120 opens to 200 and 90 closes.
        scrollMenu(getScrollX() > menuWidth() / 2 ? menuWidth() : 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        // The row width is the content's width resolved against the parent's spec. The content is
        // then measured again at exactly that width and its own height, and every menu child gets
        // that same exact height.
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = content.getMeasuredHeight();
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0,
                    menu.getLayoutParams().width), heightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child starts where the previous one ended, so with row width W the menu begins
            // at x = W and shows only once the row scrolls.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    /** Drives the swiping of the SwipeItemLayout rows of a RecyclerView; one row is open at most. */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        private SwipeItemLayout touched;
        private SwipeItemLayout open;
        private float downX;
        private float downY;
        private int startScroll;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touched = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    if (open != null && open != touched) {
                        open.close();
                        open = null;
                    }
                    downX = e.getX();
                    downY = e.getY();
                    // Starting from the row's current scroll lets a drag that begins on an open
                    // row continue from where it is.
                    startScroll = touched == null ? 0 : touched.getScrollX();
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - downX;
                    // The listener takes the drag only when it moves farther sideways than the
                    // slop and more sideways than vertically. Returning true then routes later
                    // events to onTouchEvent, and the parent is asked not to intercept them.
                    if (touched != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                        dragging = true;
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return dragging;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (touched == null) return;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving left makes dx negative and the scroll larger: from 0, a move 60 px to
                    // the left scrolls the menu 60 px in.
                    touched.scrollMenu(startScroll - (int) (e.getX() - downX));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touched.settle();
                    // Only a row that stays open after settling is remembered.
                    open = touched.isOpen() ? touched : null;
                    dragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
