/*
 * Shows at most nine pictures as square ImageViews loaded with Glide. A single picture takes two
 * thirds of the width, four pictures sit in two columns, and any other count sits in three.
 * setList rebuilds the children, and onMeasure and onLayout size and place them from the child
 * count alone.
 */
package com.bellevik.live.widget.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine pictures of a work: a single picture is shown larger, more pictures in rows of three.
 * A tap on a picture reports it with its position and the whole list.
 */
public class HSNineGridLayout extends ViewGroup {

    public interface ClickImageListener {
        void onClickImage(int position, INineGrid item, List<INineGrid> items);
    }

    /**
     * Items past the ninth stay in the list but get no view.
     */
    private static final int MAX_COUNT = 9;
    private final int space;
    private List<INineGrid> list = new ArrayList<>();
    private ClickImageListener listener;

    public HSNineGridLayout(Context context) {
        this(context, null);
    }

    public HSNineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    public List<INineGrid> getList() {
        return list;
    }

    public void setList(List<INineGrid> list) {
        // A null list is kept as an empty one, so getList never returns null and the grid shows
        // nothing.
        this.list = list == null ? new ArrayList<>() : list;
        removeAllViews();
        int count = Math.min(this.list.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(v -> {
                // Reads the field at tap time and passes the captured index and the current list.
                if (listener != null) listener.onClickImage(position, this.list.get(position), this.list);
            });
            addView(image);
            Glide.with(image).load(this.list.get(i).getUrl()).into(image);
        }
    }

    public ClickImageListener getListener() {
        return listener;
    }

    public void setListener(ClickImageListener listener) {
        this.listener = listener;
    }

    private int columns() {
        // Cell size comes from cellSize, so with four pictures the two columns hold cells a third
        // of the width wide.
        return getChildCount() == 1 ? 1 : getChildCount() == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        // Three cells and two gaps fill the width: a width of 1000 with 10 px gaps gives cells of
        // 326.
        return getChildCount() == 1 ? width * 2 / 3 : (width - 2 * space) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int cell = cellSize(width - getPaddingLeft() - getPaddingRight());
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) getChildAt(i).measure(spec, spec);
        // Rows are rounded up: 5 pictures in 3 columns give (5 + 2) / 3 = 2 rows, so the height is
        // 2·326 + 10 plus padding.
        int rows = (count + columns() - 1) / columns();
        setMeasuredDimension(width, rows * cell + (rows - 1) * space + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            // The column comes from the index mod columns and the row from the index divided by
            // columns, each step being one cell plus a gap.
            int left = getPaddingLeft() + (i % columns) * (cell + space);
            int top = getPaddingTop() + (i / columns) * (cell + space);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
