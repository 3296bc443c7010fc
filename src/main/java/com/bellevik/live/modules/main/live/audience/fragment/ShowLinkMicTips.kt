/*
 * Makes the link-mic tips root view visible again, reversing what HideLinkMicTipsFirst and
 * HideLinkMicTipsSecond do.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.databinding.LayoutLiveLinkmicTipsBinding
import com.bellevik.live.visible

internal object ShowLinkMicTips : (LayoutLiveLinkmicTipsBinding) -> Unit {
    override fun invoke(it: LayoutLiveLinkmicTipsBinding) {
        it.root.visible()
    }
}
