/*
 * Function object that hides the root view of a link-mic tips binding by calling gone on it.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.databinding.LayoutLiveLinkmicTipsBinding
import com.bellevik.live.gone

internal object HideLinkMicTipsFirst : (LayoutLiveLinkmicTipsBinding) -> Unit {
    override fun invoke(it: LayoutLiveLinkmicTipsBinding) {
        it.root.gone()
    }
}
