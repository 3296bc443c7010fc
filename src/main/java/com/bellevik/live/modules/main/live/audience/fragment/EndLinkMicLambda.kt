/*
 * Ends link-mic by simulating a tap on tvHangUp, so it runs the same teardown as pressing hang-up.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.databinding.LayoutLiveLinkMicBinding

internal object EndLinkMicLambda : (LayoutLiveLinkMicBinding) -> Unit {
    override fun invoke(mBinding: LayoutLiveLinkMicBinding) {
        //结束连麦
        mBinding.tvHangUp.performClick()
    }
}
