/*
 * A FrameLayout whose children can be dragged with ViewDragHelper. Each tracked child has a
 * ViewModel storing its left and top as fractions of the panel size. Drags update those fractions,
 * and every layout pass after the first re-places tracked children from them. Children marked
 * isBerth snap to the left or right edge on release, and computeScroll drives that animation.
 * Touches reach the helper through onInterceptTouchEvent and onTouchEvent.
 */
package com.bellevik.live.modules.main.live.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import com.bellevik.live.utils.log.LogUtils

class DragPanel(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private lateinit var mDragHelper: ViewDragHelper
    /**
     * True only in STATE_DRAGGING, so onTouchEvent keeps feeding the helper even when the finger
     * leaves the child.
     */
    private var isDragging = false
    /**
     * Per-child state keyed by the child view. Only children in this map are positioned by
     * onLayout after the first pass.
     */
    private val hashMap = HashMap<View, ViewModel>()

    /**
     * xPercent and yPercent are left and top divided by the panel width and height. For example,
     * left 270 in a 1080-wide panel gives 0.25. isBerth turns on edge snapping.
     */
    class ViewModel {
        var xPercent: Float = 0f
        var yPercent: Float = 0f
        var isBerth: Boolean = false

        companion object {
            fun build(): ViewModel {
                return ViewModel()
            }
        }
    }

    init {
        mDragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
            override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                // Any child can be captured, including children that are not in hashMap.
                return true
            }

            override fun onViewDragStateChanged(state: Int) {
                super.onViewDragStateChanged(state)
                isDragging = state == ViewDragHelper.STATE_DRAGGING
            }

            override fun onViewPositionChanged(
                changedView: View,
                left: Int,
                top: Int,
                dx: Int,
                dy: Int
            ) {
                for (entry in hashMap.entries) {
                    if (entry.key == changedView) {
                        // Fractions are refreshed on every move, so a later relayout keeps the
                        // dragged position.
                        entry.value.xPercent = left.toFloat() / width
                        entry.value.yPercent = top.toFloat() / height
                    }
                }
            }

            override fun clampViewPositionHorizontal(
                child: View,
                left: Int,
                dx: Int
            ): Int {
                val leftBound =
                    paddingLeft
                val rightBound = width - child.width // width是当前ViewGroup的width
                // Keeps left between paddingLeft and width minus the child width. If the child is
                // wider than the panel, the upper bound is applied last and wins.
                return left.coerceAtLeast(leftBound).coerceAtMost(rightBound)
            }

            override fun clampViewPositionVertical(
                child: View,
                top: Int,
                dy: Int
            ): Int {
                val topBound =
                    paddingTop
                val bottomBound = height - child.height // height是当前ViewGroup的height
                return top.coerceAtLeast(topBound).coerceAtMost(bottomBound)
            }

            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                for (entry in hashMap.entries) {
                    if (entry.key == releasedChild) {
                        // Non-berth children simply stay where they were released.
                        if (entry.value.isBerth) {
                            val nowPosition = IntArray(2)
                            releasedChild.getLocationOnScreen(nowPosition)
                            // Compares the child's on-screen x with half the panel width. For a
                            // 1080-wide panel, x 400 snaps to fraction 0. An x of 600 snaps to
                            // (1080 − child width) / 1080.
                            if (nowPosition[0] > -1 && nowPosition[0] < width / 2) {
                                entry.value.xPercent = 0f
                            } else {
                                entry.value.xPercent =
                                    (width - releasedChild.width).toFloat() / width
                            }
                            entry.value.yPercent = releasedChild.top.toFloat() / height
                            val clampedX = (entry.value.xPercent * width).toInt()
                            val clampedY = (entry.value.yPercent * height).toInt()
                            // Starts the settle animation, which computeScroll advances frame by
                            // frame.
                            mDragHelper.settleCapturedViewAt(clampedX, clampedY)
                            invalidate()
                        }
                    }
                }
            }
        })
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return mDragHelper.shouldInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isDragging) {
            val view = mDragHelper.findTopChildUnder(event.x.toInt(), event.y.toInt())
            // When not dragging, touches over no child get FrameLayout's default handling;
            // anything else is claimed by returning true.
            if (view == null) {
                return super.onTouchEvent(event)
            }
        }
        // 交给ViewDragHelper处理触摸事件
        mDragHelper.processTouchEvent(event)
        return true
    }

    override fun computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            // Re-invalidating keeps computeScroll running until the settle finishes.
            invalidate()
        }
    }

    /**
     * On the first layout FrameLayout places the children normally, and their resulting positions
     * become the starting fractions.
     */
    private var isInit = true
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (isInit) {
            super.onLayout(changed, l, t, r, b)
            for (entry in hashMap.entries) {
                val viewModel = entry.value
                viewModel.xPercent = entry.key.left.toFloat() / width
                viewModel.yPercent = entry.key.top.toFloat() / height
            }
            isInit = false
        }

        for (entry in hashMap.entries) {
            // Nothing is re-placed while the panel has zero size.
            if (width == 0 || height == 0) {
                continue
            }
            // Each fraction is multiplied by the size, then clamped to 0..width minus the child
            // width. For example, 0.5 × 1080 = 540 stays 540 for a 200-wide child, while 0.95
            // gives 1026, clamped to 880.
            val left = (entry.value.xPercent * measuredWidth).toInt()
            var childLeft = 0.coerceAtLeast(left)

            childLeft = childLeft.coerceAtMost(width - entry.key.width)

            val top = (entry.value.yPercent * measuredHeight).toInt()
            var childTop = 0.coerceAtLeast(top)
            childTop = childTop.coerceAtMost(height - entry.key.height)

            // Logs every child position at error level on each layout pass.
            LogUtils.e("$childLeft(${entry.value.xPercent}) x ${childTop}(${entry.value.yPercent})")

            // Only children in hashMap are laid out here; super.onLayout runs only on the first layout.
            entry.key.layout(
                childLeft,
                childTop,
                childLeft + entry.key.measuredWidth,
                childTop + entry.key.measuredHeight
            )
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val childCount = childCount
        for (index in 0 until childCount) {
            val childAt = getChildAt(index)
            if (!hashMap.containsKey(childAt)) {
                // Children inflated from XML are tracked with isBerth true, so they snap sideways
                // when released.
                hashMap[childAt] = ViewModel.build().apply {
                    isBerth = true
                }
            }
        }
    }

    /**
     * Only this single-argument overload registers the child. A ViewModel found in the tag is
     * reused; otherwise the child gets fractions 0 and isBerth false.
     */
    override fun addView(child: View?) {
        super.addView(child)
        var viewModel: ViewModel? = null
        if (child != null) {
            if (child.tag is ViewModel) {
                viewModel = child.tag as ViewModel
            } else {
                viewModel = ViewModel.build()
            }
            hashMap[child] = viewModel
        }
    }

    override fun removeView(view: View?) {
        super.removeView(view)
        if (view != null) {
            // Removing the entry keeps the map in step with the children; removeAllViews below
            // clears it entirely.
            hashMap.remove(view)
        }
    }

    override fun removeAllViews() {
        super.removeAllViews()
        hashMap.clear()
    }
}
