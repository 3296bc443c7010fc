// Stand-in for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager), which no registry serves: only the members the app calls.
// Lays items out in rows, left to right, wrapping when a row is full (only the HORIZONTAL orientation, which is
// what the app asks for). With STRATEGY_FILL_VIEW the items of each row are widened to fill it (the last row too
// when withLastRow is set). Each item sits in its row by its gravity (TOP, CENTER or BOTTOM). The list scrolls
// vertically when scrolling is enabled. All items are laid out at once, which suits the short chip lists it shows.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

import java.util.ArrayList;
import java.util.List;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 1;
    private static final int STRATEGY_DEFAULT = 0;
    public static final int STRATEGY_FILL_VIEW = 1;

    private int childGravity = Gravity.CENTER_VERTICAL;
    private IChildGravityResolver gravityResolver;
    private boolean scrollingEnabled = true;
    private int rowStrategy = STRATEGY_DEFAULT;
    private boolean withLastRow;
    private int scrollOffset;
    private int contentHeight;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new ChipsLayoutManager().new Builder();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChild(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            if (!row.isEmpty() && rowWidth + w > width) {
                top += layoutRow(row, top, width - rowWidth, true);
                row.clear();
                rowWidth = 0;
            }
            row.add(child);
            rowWidth += w;
        }
        if (!row.isEmpty()) top += layoutRow(row, top, width - rowWidth, withLastRow);
        contentHeight = top + getPaddingBottom();
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getHeight()));
        offsetChildrenVertical(-scrollOffset);
    }

    /** Places one row at top and returns its height; extra is the width the row leaves free. */
    private int layoutRow(List<View> row, int top, int extra, boolean fill) {
        int add = fill && rowStrategy == STRATEGY_FILL_VIEW && extra > 0 ? extra / row.size() : 0;
        int height = 0;
        for (View child : row) {
            if (add > 0) {
                child.measure(View.MeasureSpec.makeMeasureSpec(child.getMeasuredWidth() + add, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
            }
            height = Math.max(height, getDecoratedMeasuredHeight(child));
        }
        int left = getPaddingLeft();
        for (View child : row) {
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            int position = getPosition(child);
            int gravity = (gravityResolver != null ? gravityResolver.getItemGravity(position) : childGravity) & Gravity.VERTICAL_GRAVITY_MASK;
            int y = gravity == Gravity.BOTTOM ? top + height - h : gravity == Gravity.TOP ? top : top + (height - h) / 2;
            layoutDecorated(child, left, y, left + w, y + h);
            left += w;
        }
        return height;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int delta = Math.max(-scrollOffset, Math.min(dy, contentHeight - getHeight() - scrollOffset));
        if (delta == 0) return 0;
        scrollOffset += delta;
        offsetChildrenVertical(-delta);
        return delta;
    }

    public class Builder {
        public Builder setChildGravity(int gravity) {
            childGravity = gravity;
            return this;
        }

        public Builder setScrollingEnabled(boolean enabled) {
            scrollingEnabled = enabled;
            return this;
        }

        public Builder setGravityResolver(IChildGravityResolver resolver) {
            gravityResolver = resolver;
            return this;
        }

        /** Only HORIZONTAL (rows) is laid out. */
        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setRowStrategy(int strategy) {
            rowStrategy = strategy;
            return this;
        }

        public Builder withLastRow(boolean withLastRow) {
            ChipsLayoutManager.this.withLastRow = withLastRow;
            return this;
        }

        public ChipsLayoutManager build() {
            return ChipsLayoutManager.this;
        }
    }
}
