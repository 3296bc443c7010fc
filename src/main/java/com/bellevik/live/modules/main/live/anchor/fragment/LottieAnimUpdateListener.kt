/*
 * Hides the Lottie layout when an animation update reports that playback is complete.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import android.animation.ValueAnimator

import com.bellevik.live.databinding.LayoutLiveLottieAnimBinding
import com.bellevik.live.gone

class LottieAnimUpdateListener(
    private val binding: LayoutLiveLottieAnimBinding
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Only an update with animatedFraction exactly 1f hides the root. Every earlier frame
        // leaves it visible.
        if (animation.animatedFraction != 0f && animation.animatedFraction == 1f) {
            binding.root.gone()
        }
    }
}
