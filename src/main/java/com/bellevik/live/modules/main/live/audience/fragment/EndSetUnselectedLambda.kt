/*
 * Resets the replay play button to unselected when applied to the seek bar binding.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.databinding.LayLiveReplaySeekBarBinding

object EndSetUnselectedLambda : (LayLiveReplaySeekBarBinding) -> Unit {
    override fun invoke(it: LayLiveReplaySeekBarBinding) {
        it.ivPlay.isSelected = false
    }
}
