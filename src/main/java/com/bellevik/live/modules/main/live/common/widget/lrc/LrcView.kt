/*
 * Shows a short rolling window of lyric rows. Each call to addLyricRow appends a
 * ScrollForeverTextView, then calls highlight and autoRemove. highlight activates, colours and
 * enlarges the row before the newest one, or the only row, and resets the rest. autoRemove trims
 * the oldest rows, fading the last surplus row before removing it, so that lineNumber rows remain.
 * The container's LayoutTransition fades rows in as they are added, and its disappearing step is
 * zeroed so that a faded row vanishes at once.
 */
package com.bellevik.live.modules.main.live.common.widget.lrc

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bellevik.live.github.touchEffects.AnimatorEndListener

class LrcView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val fontColor = -0x1 // 普通
    private val highlightColor = -0xafc4 // 高亮
    private val shadowColor = 0x7F000000 // 默认阴影颜色
    /**
     * Rows kept once fades finish; autoRemove lets one extra row stay while it fades out.
     */
    private val lineNumber = 2 // 歌词行数
    private val duration = 300L // 设置歌词动画
    private var songId = ""

    init {
        init()
    }

    fun init() {
        // New rows gather at the bottom and are centred horizontally.
        gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        // 下面代码用于设置添加歌词时渐现动画，移除歌词时渐隐动画
        val transition = layoutTransition
        // The 300 ms duration covers every transition type. DISAPPEARING is then set to zero time
        // with no delay, because removal follows autoRemove's own fade.
        transition.setDuration(duration)
        transition.setDuration(LayoutTransition.DISAPPEARING, 0)
        transition.setStartDelay(LayoutTransition.DISAPPEARING, 0)
        layoutTransition = transition
    }


    /**
     * A songId different from the last call clears all rows first. A null content then only
     * records the new songId, which leaves the view empty. The default songId is "".
     */
    fun addLyricRow(songId: String ="", content: String?) {
        if (this.songId != songId) {
            removeAllViews()
        }
        if (content != null) {
            val view = obtainView()
            view.text = content
            addView(view)
            highlight()
            autoRemove()
        }
        this.songId = songId
    }
    /**
     * 递归移除最上面的歌词行
     */
    private fun autoRemove() {
        // With lineNumber 2 and 5 rows, rows 0 and 1 are removed at once, leaving 3. Row 0 then
        // fades from 0.8 to 0.2 alpha, is removed at the end, and the recursive call stops at 2
        // rows.
        if (childCount > lineNumber) {
            while (childCount > lineNumber + 1) {
                this.removeViewAt(0)
            }
            val view = getChildAt(0)
            val alphaAnimate = ObjectAnimator.ofFloat(
                view,
                "alpha",
                0.8f,
                0.2f
            )
            alphaAnimate.addListener(object : AnimatorEndListener() {
                override fun onAnimatorEnd(animation: Animator) {
                    // Removes the captured view, not whatever is at index 0 by now, then checks
                    // again in case rows arrived during the fade.
                    this@LrcView.removeView(view)
                    autoRemove()
                }
            })
            alphaAnimate.start()
            alphaAnimate.setDuration(duration)
        }
    }

    /**
     * 高亮设置当前唱到的歌词行
     */
    private fun highlight() {
        for (index in 0..childCount -1) {
            val childAt = getChildAt(index)
            // 将动画歌词设置为可激活状态，同时将非动词设置为不可激活状态
            childAt.isActivated = childCount == 1 || childCount - 2 == index
            // Colour, play state and scale change only for ScrollForeverTextView rows, which is
            // what obtainView always creates.
            if (childAt is ScrollForeverTextView) {
                // 配置歌词进行点和失活。
                val scrollTextView = childAt
                if (scrollTextView.isActivated) {
                    scrollTextView.setPlay(true)
                    // 设置歌词高亮颜色
                    scrollTextView.setTextColor(highlightColor)
                    //增加动画
                    if (scrollTextView.scaleX == 1f || scrollTextView.scaleY == 1f) {
                        val animatorSet = AnimatorSet()
                        val scaleXAnimate = ObjectAnimator.ofFloat(childAt, "scaleX", 1f, 1.1f)
                        val scaleYAnimate = ObjectAnimator.ofFloat(childAt, "scaleY", 1f, 1.1f)
                        animatorSet.play(scaleXAnimate).with(scaleYAnimate)
                        animatorSet.start()
                        animatorSet.setDuration(duration)
                    }
                } else {
                    scrollTextView.setPlay(false)
                    // 设置歌词普通颜色
                    scrollTextView.setTextColor(fontColor)
                    //取消增加动画
                    if (scrollTextView.scaleX > 1f || scrollTextView.scaleY > 1f) {
                        val animatorSet = AnimatorSet()
                        val scaleXAnimate = ObjectAnimator.ofFloat(childAt, "scaleX", 1.1f, 1f)
                        val scaleYAnimate = ObjectAnimator.ofFloat(childAt, "scaleY", 1.1f, 1f)
                        animatorSet.play(scaleXAnimate).with(scaleYAnimate)
                        animatorSet.start()
                        animatorSet.setDuration(duration)
                    }
                }
            }
        }
    }

    /**
     * 获取要添加滚动歌词的TextView
     *
     * @return 要添加的TextView
     */
    private fun obtainView(): TextView {
        // Every row is new: full width, wrapped height, 20sp centred text in the normal colour,
        // and a shadow with radius 3 and offset (3, 3).
        val scrollForeverTextView = ScrollForeverTextView(context)
        scrollForeverTextView.setLayoutParams(
            LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        scrollForeverTextView.setTextSize(20f)
        scrollForeverTextView.setGravity(Gravity.CENTER)
        scrollForeverTextView.setTextColor(fontColor)
        scrollForeverTextView.setShadowLayer(3f, 3f, 3f, shadowColor)
        return scrollForeverTextView
    }

}
