/*
 * Sets the replay seek bar's play button to selected when applied to its binding.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.databinding.LayLiveReplaySeekBarBinding

internal object StartPlaySelected : Function1<LayLiveReplaySeekBarBinding, Unit> {

    override fun invoke(it: LayLiveReplaySeekBarBinding) {
        it.ivPlay.isSelected = true
    }
}
