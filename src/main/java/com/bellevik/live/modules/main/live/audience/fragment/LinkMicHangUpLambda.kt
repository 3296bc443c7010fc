/*
 * Hangs up an active mic link by simulating a tap on the hang-up button, so that button's click
 * handler does the work.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.databinding.LayoutLiveLinkMicBinding

/**
 * 连麦中挂断
 */
internal object LinkMicHangUpLambda : (LayoutLiveLinkMicBinding) -> Unit {
    override fun invoke(mBinding: LayoutLiveLinkMicBinding) {
        mBinding.tvHangUp.performClick()
    }
}
