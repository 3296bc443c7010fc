// Stand-in for WheelPicker (com.aigestudio.wheelpicker), which no registry serves: only the members the app calls.
// A vertical wheel of text items: the selected one sits in the middle row, the visible rows around it; dragging
// moves the selection by whole rows and reports it when the finger lifts. No fling and no 3D curve.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one selected index that drawing centres on and touch moves: a drag only shifts the rows by
 * dragOffset, and the release rounds the distance to whole rows, so a 130-pixel upward drag with
 * 60-pixel rows moves the selection forward two items. Scroll state only switches between idle and
 * dragging here, where the real WheelPicker also reports a scrolling state while a fling or snap
 * settles.
 */
public class WheelPicker extends View {
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> data = new ArrayList<>();
    private int selected;
    private int visibleItemCount = 7;
    private int itemSpace;
    private int itemTextColor = 0xFF888888;
    private int selectedItemTextColor = 0xFF000000;
    private boolean indicator, curtain, atmospheric, curved;
    private OnWheelChangeListener listener;
    private float downY;
    private int dragOffset;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        itemSpace = (int) paint.getTextSize();
    }

    public List<?> getData() {
        return data;
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        selected = Math.max(0, Math.min(selected, this.data.size() - 1));
        requestLayout();
        invalidate();
    }

    /**
     * animated is ignored and the wheel jumps straight to the clamped row, while the real
     * WheelPicker scrolls there smoothly when it is true.
     */
    public void setSelectedItemPosition(int position, boolean animated) {
        selected = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = Math.max(1, count);
        requestLayout();
    }

    public int getItemSpace() {
        return itemSpace;
    }

    public void setItemSpace(int space) {
        itemSpace = space;
        requestLayout();
    }

    public int getItemTextColor() {
        return itemTextColor;
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    public int getSelectedItemTextColor() {
        return selectedItemTextColor;
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    /** Lines above and below the middle row. */
    public void setIndicator(boolean hasIndicator) {
        indicator = hasIndicator;
        invalidate();
    }

    /** A shaded band behind the middle row. */
    public void setCurtain(boolean hasCurtain) {
        curtain = hasCurtain;
        invalidate();
    }

    /** Rows fade out toward the edges. */
    public void setAtmospheric(boolean hasAtmospheric) {
        atmospheric = hasAtmospheric;
        invalidate();
    }

    public boolean isCurved() {
        return curved;
    }

    public void setCurved(boolean isCurved) {
        curved = isCurved;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    private int rowHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) (fm.descent - fm.ascent) + itemSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = resolveSize(rowHeight() * visibleItemCount + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int row = rowHeight();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (curtain || indicator) {
            paint.setColor(selectedItemTextColor);
            paint.setAlpha(curtain ? 0x22 : 0xFF);
            if (curtain) canvas.drawRect(0, cy - row / 2f, getWidth(), cy + row / 2f, paint);
            else {
                canvas.drawLine(0, cy - row / 2f, getWidth(), cy - row / 2f, paint);
                canvas.drawLine(0, cy + row / 2f, getWidth(), cy + row / 2f, paint);
            }
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        int half = visibleItemCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selected + i;
            if (index < 0 || index >= data.size()) continue;
            float y = cy + i * row + dragOffset;
            paint.setColor(i == 0 && dragOffset == 0 ? selectedItemTextColor : itemTextColor);
            if (atmospheric) paint.setAlpha(Math.max(0, 255 - (int) (255 * Math.abs(y - cy) / (half * row))));
            canvas.drawText(String.valueOf(data.get(index)), cx, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                if (listener != null) listener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = (int) (event.getY() - downY);
                if (listener != null) listener.onWheelScrolled(dragOffset);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int moved = Math.round(-(event.getY() - downY) / rowHeight());
                dragOffset = 0;
                int old = selected;
                setSelectedItemPosition(selected + moved, false);
                if (listener != null) {
                    listener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && (selected != old || moved == 0)) listener.onWheelSelected(selected);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }
}
