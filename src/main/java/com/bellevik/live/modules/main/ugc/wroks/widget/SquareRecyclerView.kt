package com.bellevik.live.modules.main.ugc.wroks.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The node filter of the works square. Collapsed it is one scrolling row; expanded (chips) its
 * height is capped at its width, so a long list of nodes scrolls instead of covering the page.
 */
class SquareRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        if (measuredHeight > measuredWidth && measuredWidth > 0) {
            setMeasuredDimension(measuredWidth, measuredWidth)
        }
    }
}
