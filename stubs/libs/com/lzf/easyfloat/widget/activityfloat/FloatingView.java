// Stand-in for EasyFloat 1.x (com.lzf.easyfloat), which no registry serves: only the members the app calls.
package com.lzf.easyfloat.widget.activityfloat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.SidePattern;

/** The frame of an in-activity float: it holds the float's layout and can be dragged within its parent. */
public class FloatingView extends FrameLayout {
    private final int touchSlop;
    private boolean dragEnable;
    private SidePattern sidePattern = SidePattern.DEFAULT;
    private float downX, downY, startTx, startTy;
    private boolean dragging;

    public FloatingView(Context context) {
        this(context, null);
    }

    public FloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }

    public void setSidePattern(SidePattern sidePattern) {
        this.sidePattern = sidePattern;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!dragEnable) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                startTx = getTranslationX();
                startTy = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = Math.hypot(ev.getRawX() - downX, ev.getRawY() - downY) > touchSlop;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragEnable) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setTranslationX(startTx + ev.getRawX() - downX);
                setTranslationY(startTy + ev.getRawY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Only RESULT_HORIZONTAL snaps to an edge in this stub; EasyFloat also applies its
                // other side patterns on release, which here leave the view where it was dropped.
                if (sidePattern == SidePattern.RESULT_HORIZONTAL && getParent() instanceof View) {
                    int parentWidth = ((View) getParent()).getWidth();
                    float left = getLeft() + getTranslationX();
                    boolean toLeft = left + getWidth() / 2f < parentWidth / 2f;
                    animate().translationX(toLeft ? -getLeft() : parentWidth - getRight()).setDuration(200).start();
                }
                return true;
        }
        return true;
    }
}
