package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.R
import com.bellevik.live.databinding.LayLiveReplaySeekBarBinding
import java.util.Locale

internal class ReplayProgressUpdate(
    private val current: Int,
    private val total: Int,
    private val cache: Int
) : Function1<LayLiveReplaySeekBarBinding, Unit> {

    override fun invoke(it: LayLiveReplaySeekBarBinding) {
        // The position is stored even while dragging, so SaveReplayEvent still sees it.
        it.root.setTag(R.id.replay_progress, current)
        // A missing or non-Boolean tag counts as not dragging.
        val isDragProgress = if (it.root.getTag(R.id.replay_drag_progress) is Boolean) {
            it.root.getTag(R.id.replay_drag_progress) as Boolean
        } else {
            false
        }
        // Leave the seek bar alone while the user is dragging it
        if (!isDragProgress) {
            it.seekBar.max = total
            it.seekBar.progress = current
            it.seekBar.secondaryProgress = cache
        }
        // Seconds become minutes:seconds, e.g. 125 gives 02:05. Minutes are not capped, so 3700
        // gives 61:40.
        it.tvCurrentTime.text = String.format(Locale.getDefault(), "%02d:%02d", current / 60, current % 60)
        it.tvTotalTime.text = String.format(Locale.getDefault(), "%02d:%02d", total / 60, total % 60)
    }
}
