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

    /**
     * The model must be an IMGift. The view is shown before playback, and the update listener
     * hides it again at the end.
     */
    override fun invoke(it: LayoutLiveLottieAnimBinding) {
        it.root.visible()
        it.lottie.setAnimationFromUrl((model as IMGift).svgUrl)
        it.lottie.playAnimation()
        // 播放结束后移除View
        it.lottie.addAnimatorUpdateListener(LottieAnimUpdateListener(it))
    }

}
