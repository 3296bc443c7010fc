/*
 * Resizes the anchor's link-mic layout whenever the set of linked participants changes, using only
 * how many there are. While a user link-mic is in progress it counts link-mic users; otherwise it
 * counts PK anchors. A non-zero count moves the linkmicLine guideline to 13% and sizes every child
 * of linkmicView. A zero count moves the guideline back to 0 and returns layVideoPusher to full
 * screen.
 */
package com.bellevik.live.modules.main.live.anchor.linkmic

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import com.bellevik.live.databinding.FragmentAnchorPusherBinding
import com.bellevik.live.gone
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.visible
import kotlin.math.roundToInt

object LinkMicUtils {
    fun onLinkMicChange(viewBinding: FragmentAnchorPusherBinding) {
        val dataList =
            if (LinkMic.isUserLinkMicIng()) LinkMic.getLinkMicUsers() else LinkMic.getPKAnchors()
        val userSize = dataList.size
        if (userSize != 0) {
            val set = ConstraintSet()
            set.clone(viewBinding.root)
            set.setGuidelinePercent(viewBinding.linkmicLine.id, 0.13f)
            set.applyTo(viewBinding.root)

            var width: Int
            var height: Float
            // One participant gets a half-width 9:16 tile and hides the host label: a 1080 px
            // screen gives 540 x 960.
            if (userSize == 1) {
                width = UIUtils.getScreenWidth() / 2
                height = width.toFloat() * (16 / 9f)
                viewBinding.tvHost.gone()
            } else {
                // Two or three participants use halves and four or more use thirds, each tile 1.1
                // times as tall as it is wide: 1080 px gives 540 x 594 or 360 x 396.
                val rate = if (userSize <= 3) 2 else 3
                width = UIUtils.getScreenWidth() / rate
                height = width.toFloat() * 1.1f
                viewBinding.tvHost.visible()
            }

            viewBinding.linkmicView.apply {
                for (i in 0..childCount - 1) {
                    val child = getChildAt(i)
                    // With exactly two participants the pusher tile alone takes a third of the
                    // width, for example 356 x 392 on a 1080 px screen.
                    if (userSize == 2 && child == viewBinding.layVideoPusher ) {
                        var w = UIUtils.getScreenWidth() * 0.33f
                        child.layoutParams.width = w.roundToInt()
                        child.layoutParams.height = (w*1.1).roundToInt()
                    } else {
                        child.layoutParams.width = width
                        child.layoutParams.height = height.roundToInt()
                    }

                    child.requestLayout()
                }
            }
        } else {
            val set = ConstraintSet()
            set.clone(viewBinding.root)
            set.setGuidelinePercent(viewBinding.linkmicLine.id, 0f)
            set.applyTo(viewBinding.root)

            viewBinding.layVideoPusher.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            viewBinding.layVideoPusher.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            viewBinding.layVideoPusher.requestLayout()
            viewBinding.tvHost.gone()
        }
    }
}
