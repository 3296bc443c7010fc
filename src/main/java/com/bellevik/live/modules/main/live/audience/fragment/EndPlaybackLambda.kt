/*
 * Shows the replay-finished view with the room cover image, the total duration as mm:ss, and a
 * listener that restarts playback.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.databinding.LayLiveReplaySeekBarBinding
import java.util.Locale

class EndPlaybackLambda(val fragment: LiveFragment) : (LayLiveReplaySeekBarBinding) -> Unit {

    override fun invoke(laySeekBar: LayLiveReplaySeekBarBinding) {
        // The seek bar max is treated as whole seconds. For example, 125 gives 125/60=2 and
        // 125%60=5, which formats as 02:05, and minutes are not capped, so 3700 gives 61:40.
        val duration = laySeekBar.seekBar.max
        val simpleDuration = String.format(
            Locale.getDefault(),
            "%02d:%02d",
            duration / 60, duration % 60
        )

        fragment.mRoomViewManager.setPlaybackEnd(
            fragment.mLiveAudienceModel?.roomModel?.room?.roomCoverImg,
            simpleDuration,
            EndReplayClickListener(this)
        )
    }
}
