/*
 * Clears the selected state of the replay seek bar's play button when applied to its binding.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.databinding.LayLiveReplaySeekBarBinding

internal object OnStopPlaySelected : Function1<LayLiveReplaySeekBarBinding, Unit> {

    override fun invoke(layout: LayLiveReplaySeekBarBinding) {
        layout.ivPlay.isSelected = false
    }
}
