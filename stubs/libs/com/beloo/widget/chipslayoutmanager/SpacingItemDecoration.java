// Stand-in for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager), which no registry serves: only the members the app calls.
package com.beloo.widget.chipslayoutmanager;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Gaps of horizontalSpacing between chips in a row and verticalSpacing between rows (half on each side). */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = outRect.right = horizontalSpacing / 2;
        outRect.top = outRect.bottom = verticalSpacing / 2;
    }
}
