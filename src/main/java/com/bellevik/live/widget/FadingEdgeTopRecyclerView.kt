/*
 * Draws a fading edge at the top of a vertical list only: fading is switched on when the view is
 * built, and the bottom edge's strength is fixed at zero.
 */
package com.bellevik.live.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.utils.UIUtils

/**
 * 描述: 只在顶部显示渐隐边缘的 RecyclerView
 */
class FadingEdgeTopRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    init {
        isVerticalFadingEdgeEnabled = true
        setFadingEdgeLength(UIUtils.dip2px(100f))
    }

    override fun getTopFadingEdgeStrength(): Float {
        return super.getTopFadingEdgeStrength()
    }

    override fun getBottomFadingEdgeStrength(): Float {
        // A strength of zero means no bottom fade is drawn, however far the list scrolls.
        return 0f
    }
}
