/*
 * Drives the replay seek bar: progress updates the elapsed-time label, and a drag marks the root
 * with a tag while start and stop go to the player controller. Releasing also clears the replay
 * screen and requests event messages for the new position.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import android.widget.SeekBar
import com.bellevik.live.R
import com.bellevik.live.databinding.LayLiveReplaySeekBarBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.Locale

/**
 * 视频进度记录
 */
class ReplaySeekBarListener(
    private val owner: DisposeRoomModelLambda,
    private val binding: LayLiveReplaySeekBarBinding
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress is treated as seconds: 125 shows as 02:05, and 6000 as 100:00, since %02d only
        // pads.
        binding.tvCurrentTime.text = String.format(
            Locale.getDefault(),
            "%02d:%02d",
            seekBar.progress / 60,
            seekBar.progress % 60
        )
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // The tag stays true from touch start until release.
        binding.root.setTag(R.id.replay_drag_progress, true)
        owner.fragment.mPlayerController.onStartTrackingTouch(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        binding.root.setTag(R.id.replay_drag_progress, false)
        owner.fragment.mPlayerController.onStopTrackingTouch(seekBar)
        owner.fragment.onReplayClearScreen()
        owner.fragment.getReplayEventMsg(seekBar?.progress)
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
    }
}
