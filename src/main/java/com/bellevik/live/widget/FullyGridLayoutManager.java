package com.bellevik.live.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** Grid layout of the picked pictures on the submit page. */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
