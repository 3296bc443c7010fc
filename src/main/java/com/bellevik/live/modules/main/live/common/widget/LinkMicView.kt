/*
 * Tiles this view's children as video panes for a multi-person call. onMeasure measures every
 * child against the parent's own specs, and onLayout then places each child by that measured size.
 * Each layout pass rebuilds realViews from the visible children in child order and gives hidden
 * children empty bounds. A single visible child fills the whole view. Three children go one
 * centred on top with two side by side below it. Any other count flows left to right in rows of
 * two columns, or three columns when more than four are visible.
 */
package com.bellevik.live.modules.main.live.common.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.bellevik.live.modules.main.live.common.widget.video.TCVideoView
import java.util.ArrayList

class LinkMicView : ViewGroup {
    /**
     * Holds the visible children in child order; it is cleared and refilled on every onLayout
     * pass.
     */
    private val realViews = ArrayList<View>()

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun generateLayoutParams(attrs: AttributeSet): ViewGroup.LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        // Each child gets the parent's full specs, not a cell-sized one, so its measured size
        // alone decides its slot width and height in onLayout.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        realViews.clear()
        for (index in 0..childCount -1) {
            val childAt = getChildAt(index)
            if (childAt is TCVideoView)
                Log.e("LinkMicView", "info:" + childAt.anchorInfo)

            if (childAt.visibility == View.VISIBLE) {
                realViews.add(childAt)
            } else {
                // Zero bounds stop a hidden child from keeping the slot it had in an earlier pass.
                childAt.layout(0 , 0, 0, 0)
            }
        }
        Log.e("LinkMicView", realViews.toString())
        var left = 0
        var top = 0
        val size = realViews.size
        for (index in 0 until size) {
            val childAt = realViews[index]
            // The measured size is ignored here: the single pane takes this view's full width and
            // height.
            if (realViews.size == 1) {
                childAt.layout(0, 0, width, height)
                break
            }
            val measuredWidth = childAt.measuredWidth
            val measuredHeight = childAt.measuredHeight

            if (realViews.size == 3) {
                // 三人时第一个居中独占一行，其余两个在下一行并排
                if (index == 0) {
                    // Centres the first pane, e.g. width 1080 and measuredWidth 540 give childLeft
                    // 270.
                    val childLeft = (width - measuredWidth) / 2
                    val childTop = top
                    val childRight = childLeft + measuredWidth
                    val childBottom = top + measuredHeight

                    childAt.layout(childLeft, childTop, childRight, childBottom)

                    // The other two panes start a new row at x 0, just below the first pane.
                    left = 0
                    top += measuredHeight
                } else {
                    val childLeft = left
                    val childTop = top
                    val childRight = left + measuredWidth
                    val childBottom = top + measuredHeight

                    childAt.layout(childLeft, childTop, childRight, childBottom)

                    left += measuredWidth
                }
            } else {
                // 两列排布，超过四人时三列
                val right = left + measuredWidth
                val bottom = top + measuredHeight
                var offsetX = right
                var offsetY = top

                // Wraps after every 2nd pane, or every 3rd when more than four are visible. E.g.
                // with 5 panes, indexes 2 and 5 end rows. The row height is taken from the pane
                // that ends the row.
                if ((index + 1) % (if (realViews.size > 4) 3 else 2) == 0) {
                    offsetX = 0
                    offsetY += measuredHeight
                }
                childAt.layout(left, top, right, bottom)

                left = offsetX
                top = offsetY
            }
        }
    }
}
