/*
 * Triggers the hang-up button of a link-mic layout programmatically, running whatever click
 * listener it currently holds.
 */
package com.bellevik.live.modules.live.fragment

import com.bellevik.live.databinding.LayoutLiveLinkMicBinding

internal class LiveFragmentHangUpAction() : (LayoutLiveLinkMicBinding) -> Unit {
    override fun invoke(mBinding: LayoutLiveLinkMicBinding) {
        mBinding.tvHangUp.performClick()
    }
}
