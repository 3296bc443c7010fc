/*
 * Shows a gift's animation: the layout is made visible, the message's svgUrl is loaded into the
 * Lottie view and played, and an update listener hides the layout when the animation reaches its
 * last frame.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.databinding.LayoutLiveLottieAnimBinding
import com.bellevik.live.gone
import com.bellevik.live.modules.main.live.common.model.msg.IMBase
import com.bellevik.live.modules.main.live.common.model.msg.IMGift
import com.bellevik.live.visible

/**
 * 礼物动效显示
 */
internal class GiftAnimationLambda(private val model: IMBase) : (LayoutLiveLottieAnimBinding) -> Unit {
    override fun invoke(lottie: LayoutLiveLottieAnimBinding) {
        lottie.root.visible()
        // The message must be an IMGift; any other IMBase makes this cast throw
        // ClassCastException.
        lottie.lottie.setAnimationFromUrl((model as IMGift).svgUrl)
        lottie.lottie.playAnimation()
        lottie.lottie.addAnimatorUpdateListener {
            if (it.animatedFraction != 0f &&
                it.animatedFraction == 1f
            ) {
                lottie.root.gone()
            }
        }
    }
}
