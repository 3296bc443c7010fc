// Stand-in for EasyFloat 1.x (com.lzf.easyfloat), which no registry serves: only the members the app calls.
// Floats here are in-activity only: a FloatingView added over the activity's content, found again by its tag.
package com.lzf.easyfloat

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnInvokeView
import com.lzf.easyfloat.widget.activityfloat.FloatingView

class EasyFloat {
    companion object {
        private const val DEFAULT_TAG = "default"

        @JvmStatic
        fun with(activity: Activity): Builder = Builder(activity)

        @JvmStatic
        fun dismiss(activity: Activity?, tag: String?) {
            val view = getFloatView(activity, tag) ?: return
            (view.parent as ViewGroup).removeView(view)
        }

        /** The FloatingView shown under this tag, or null. */
        @JvmStatic
        fun getFloatView(activity: Activity?, tag: String?): View? {
            val content = content(activity) ?: return null
            val key = tag ?: DEFAULT_TAG
            for (i in 0 until content.childCount) {
                val child = content.getChildAt(i)
                if (child is FloatingView && key == child.tag) return child
            }
            return null
        }

        private fun content(activity: Activity?): ViewGroup? = activity?.findViewById(android.R.id.content)
    }

    /** Callbacks of a float; only touch events are reported here. */
    class FloatCallbacks {
        internal var touch: ((View, MotionEvent) -> Unit)? = null

        inner class Builder {
            fun touchEvent(action: (View, MotionEvent) -> Unit) {
                touch = action
            }
        }
    }

    class Builder internal constructor(private val activity: Activity) {
        private var gravity = Gravity.TOP or Gravity.START
        private var offsetX = 0
        private var offsetY = 0
        private var dragEnable = true
        private var tag: String? = null
        private var layoutId = 0
        private var invokeView: OnInvokeView? = null
        private var sidePattern = SidePattern.DEFAULT
        private val callbacks = FloatCallbacks()

        fun setGravity(gravity: Int, offsetX: Int, offsetY: Int) = apply {
            this.gravity = gravity
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        fun setDragEnable(dragEnable: Boolean) = apply { this.dragEnable = dragEnable }

        fun setTag(tag: String?) = apply { this.tag = tag }

        fun setLayout(layoutId: Int, invokeView: OnInvokeView?) = apply {
            this.layoutId = layoutId
            this.invokeView = invokeView
        }

        fun setSidePattern(sidePattern: SidePattern) = apply { this.sidePattern = sidePattern }

        fun registerCallback(builder: FloatCallbacks.Builder.() -> Unit) = apply { callbacks.Builder().builder() }

        /** Shows the float, unless one with the same tag is already shown in this activity. */
        fun show() {
            val content = content(activity) ?: return
            if (getFloatView(activity, tag) != null) return
            val floatingView = FloatingView(activity)
            floatingView.tag = tag ?: DEFAULT_TAG
            floatingView.setDragEnable(dragEnable)
            floatingView.setSidePattern(sidePattern)
            LayoutInflater.from(activity).inflate(layoutId, floatingView, true)
            floatingView.translationX = offsetX.toFloat()
            floatingView.translationY = offsetY.toFloat()
            callbacks.touch?.let { touch ->
                floatingView.setOnTouchListener { v, event ->
                    touch(v, event)
                    // As an OnTouchListener on the float itself, this sees only touches that no
                    // child view consumes. Returning false lets the FloatingView's own handling
                    // still run.
                    false
                }
            }
            content.addView(floatingView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity))
            invokeView?.invoke(floatingView)
        }
    }
}
