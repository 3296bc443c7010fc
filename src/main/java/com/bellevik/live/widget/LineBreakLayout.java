/*
 * Flows its label TextViews in rows, left to right, and starts a new row when the next label would
 * pass the inner width, with an 8 dp gap between labels and between rows. onMeasure and onLayout
 * walk the children with the same wrapping rule, so each label is laid out on the row it was
 * measured on. setLables builds the pill-shaped labels, and only in the tappable mode does a tap
 * post a ClickEvent carrying the label's text.
 */
package com.bellevik.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellevik.live.model.events.ClickEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Labels laid out left to right, wrapping to a new line when a row is full. Tapping a label that
 * is not read-only searches it again (posts SEARCH_HISTORY_CONTAIN_TEXT with the label).
 */
public class LineBreakLayout extends ViewGroup {
    /**
     * Gap in px between neighboring labels and between rows, used by both measuring and layout.
     */
    private final int space;

    public LineBreakLayout(Context context) {
        this(context, null);
    }

    public LineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = dp(8);
    }

    /**
     * @param add      append to the labels shown instead of replacing them
     * @param readOnly labels cannot be tapped
     */
    public void setLables(List<String> lables, boolean add, boolean readOnly) {
        // Without add, the old labels are dropped first, so the given list replaces what was
        // shown.
        if (!add) removeAllViews();
        for (String lable : lables) {
            TextView tv = new TextView(getContext());
            tv.setText(lable);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, readOnly ? 11 : 13);
            tv.setTextColor(Color.parseColor("#666666"));
            tv.setPadding(dp(10), dp(4), dp(10), dp(4));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#F5F5F5"));
            bg.setCornerRadius(dp(12));
            tv.setBackground(bg);
            if (!readOnly) {
                // The lambda captures this iteration's label, so each tap posts its own text.
                tv.setOnClickListener(v -> EventBus.getDefault()
                        .post(new ClickEvent(ClickEvent.Type.SEARCH_HISTORY_CONTAIN_TEXT, null, lable)));
            }
            addView(tv);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit, half of the int range is used as the row width, so x plus a label
        // width cannot overflow.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 2
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Wrapping only once x is past zero puts a label wider than the row alone on its row
            // instead of leaving an empty row before it. With rows of 300 px, gaps of 20 and
            // labels of 120, the first label ends at x 140, the second fits (140 + 120 = 260) and
            // x becomes 280, and the third (280 + 120 = 400) wraps.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + space;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + space;
            // Takes back the trailing gap, so the widest row is measured without it.
            usedWidth = Math.max(usedWidth, x - space);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wraps against the same inner width that onMeasure used; otherwise labels would land on
        // different rows than the ones measured.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + space;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + space;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
