/*
 * When applied to the binding, moves the lottery layout's guideline to 22 percent of its parent.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.databinding.LayoutLiveLotteryBinding

internal object LotteryGuide22 : (LayoutLiveLotteryBinding) -> Unit {
    override fun invoke(it: LayoutLiveLotteryBinding) {
        it.lotteryGuide.setGuidelinePercent(0.22f)
    }
}
