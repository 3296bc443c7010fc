/*
 * A LinearLayoutManager whose smooth scrolls run at a fixed, density-scaled speed per pixel.
 */
package com.bellevik.live.modules.main.live.common.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothLayoutManager extends LinearLayoutManager {

    public SmoothLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            //【可调节速度参数】
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 480 dpi this is 0.75 ms, so a 1000 px scroll takes
                // about 750 ms; a larger numerator scrolls slower.
                return 360f / displayMetrics.densityDpi;
            }
        };

        smoothScroller.setTargetPosition(position);//记录的item位置
        startSmoothScroll(smoothScroller);//开始滚动
    }
}
