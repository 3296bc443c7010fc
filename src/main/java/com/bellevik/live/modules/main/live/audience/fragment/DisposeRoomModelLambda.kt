/*
 * Wires the replay seek bar binding to the fragment. The seek bar gets a change listener and the
 * play button a click listener, and both hold this object so they can reach the fragment.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.databinding.LayLiveReplaySeekBarBinding

class DisposeRoomModelLambda(
    val fragment: LiveFragment
) : (LayLiveReplaySeekBarBinding) -> Unit {

    override fun invoke(it: LayLiveReplaySeekBarBinding) {
        with(it) {
            seekBar.setOnSeekBarChangeListener(ReplaySeekBarListener(this@DisposeRoomModelLambda, this))
            ivPlay.setOnClickListener(ReplayPlayPauseClickListener(this@DisposeRoomModelLambda))
        }
    }
}
