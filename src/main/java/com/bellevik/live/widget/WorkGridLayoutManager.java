package com.bellevik.live.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** Grid layout of the work detail page (its rows choose their span through spanSizeLookup). */
public class WorkGridLayoutManager extends GridLayoutManager {

    public WorkGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
