/*
 * Marks the replay seek bar's play button as selected when applied to its binding.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.databinding.LayLiveReplaySeekBarBinding

internal object OnStartPlaySelected : Function1<LayLiveReplaySeekBarBinding, Unit> {

    override fun invoke(layout: LayLiveReplaySeekBarBinding) {
        layout.ivPlay.isSelected = true
    }
}
