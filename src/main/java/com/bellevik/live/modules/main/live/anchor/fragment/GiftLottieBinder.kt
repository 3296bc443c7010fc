/*
 * Shows a gift's Lottie animation in the given binding, loading it from the message's svgUrl.
 * LottieAnimUpdateListener hides the layout again once playback reaches its end.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import com.bellevik.live.databinding.LayoutLiveLottieAnimBinding
import com.bellevik.live.modules.main.live.common.model.msg.IMBase
import com.bellevik.live.modules.main.live.common.model.msg.IMGift
import com.bellevik.live.visible

/**
 * <pre>
 *     desc   : lottie动画绘制器
 * </pre>
 */
class GiftLottieBinder(
    private val model: IMBase,
) : (LayoutLiveLottieAnimBinding) -> Unit {

    override fun invoke(binding: LayoutLiveLottieAnimBinding) {
        binding.root.visible()
        // The message must be an IMGift. Any other IMBase makes this cast throw.
        binding.lottie.setAnimationFromUrl((model as IMGift).svgUrl)
        binding.lottie.playAnimation()
        // 播放结束后移除View
        binding.lottie.addAnimatorUpdateListener(LottieAnimUpdateListener(binding))
    }

}
