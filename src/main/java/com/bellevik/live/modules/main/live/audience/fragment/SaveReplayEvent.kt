/*
 * Records an incoming message against the replay timeline. It reads the last position that
 * ReplayProgressUpdate tagged on the seek bar. It then hands the presenter the room id, that
 * position, the command and the whole message as JSON.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.google.gson.Gson
import com.bellevik.live.R
import com.bellevik.live.databinding.LayLiveReplaySeekBarBinding
import com.bellevik.live.modules.main.live.audience.model.RoomModel
import com.bellevik.live.modules.main.live.common.model.msg.HSMessage

internal class SaveReplayEvent(
    private val roomModel: RoomModel,
    private val fragment: LiveFragment,
    private val cmdModel: HSMessage
) : Function1<LayLiveReplaySeekBarBinding, Unit> {

    override fun invoke(laySeekBar: LayLiveReplaySeekBarBinding) {
        val replayProgress = if (laySeekBar.root.getTag(R.id.replay_progress) is Int) {
            laySeekBar.root.getTag(R.id.replay_progress) as Int
        } else {
            -1
        }
        // Skipped while no progress has been tagged yet, because the lookup then yields -1.
        if (replayProgress >= 0) {
            fragment.presenter?.saveReplayEventMsg(roomModel.roomId, replayProgress, cmdModel.cmd, Gson().toJson(cmdModel))
        }
    }
}
