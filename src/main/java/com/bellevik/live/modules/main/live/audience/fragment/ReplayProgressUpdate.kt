/*
 * Pushes the replay position, duration and buffered amount into the seek bar binding. The mm:ss
 * labels treat these values as seconds. The time labels always update, but the bar itself is left
 * alone while a drag flag is set.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.R
import com.bellevik.live.databinding.LayLiveReplaySeekBarBinding
import java.util.Locale

internal class ReplayProgressUpdate(
    private val current: Int,
    private val total: Int,
    private val cache: Int
) : Function1<LayLiveReplaySeekBarBinding, Unit> {

    override fun invoke(binding: LayLiveReplaySeekBarBinding) {
        // Stores the position as a view tag so that SaveReplayEvent can later read the latest
        // progress.
        binding.root.setTag(R.id.replay_progress, current)
        val isDragProgress = if (binding.root.getTag(R.id.replay_drag_progress) is Boolean) {
            binding.root.getTag(R.id.replay_drag_progress) as Boolean
        } else {
            false
        }
        // Leave the seek bar alone while the user is dragging it
        if (!isDragProgress) {
            binding.seekBar.max = total
            binding.seekBar.progress = current
            binding.seekBar.secondaryProgress = cache
        }
        // Divides the seconds by 60, so 125 shows as 02:05. Past 99 minutes the minutes simply
        // print with more digits.
        binding.tvCurrentTime.text = String.format(Locale.getDefault(), "%02d:%02d", current / 60, current % 60)
        binding.tvTotalTime.text = String.format(Locale.getDefault(), "%02d:%02d", total / 60, total % 60)
    }
}
