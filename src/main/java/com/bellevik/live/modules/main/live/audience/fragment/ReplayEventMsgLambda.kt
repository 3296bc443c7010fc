/*
 * Asks the fragment's presenter for replay event messages for the room at a given progress.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.R
import com.bellevik.live.databinding.LayLiveReplaySeekBarBinding
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel

class ReplayEventMsgLambda(
    private val liveModel: LiveAudienceModel,
    private val fragment: LiveFragment,
    private val progress: Int?
) : (LayLiveReplaySeekBarBinding) -> Unit {

    override fun invoke(laySeekBar: LayLiveReplaySeekBarBinding) {
        // An explicit progress takes priority. Otherwise the Int tag stored on the seek bar root
        // under replay_progress is used, and a missing or non-Int tag falls back to 0.
        val mProgress = progress ?: if (laySeekBar.root.getTag(R.id.replay_progress) is Int) {
            laySeekBar.root.getTag(R.id.replay_progress) as Int
        } else {
            0
        }
        // Nothing is requested when the presenter is null.
        fragment.presenter?.getReplayEventMsg(liveModel.getHSRoomID(), mProgress)
    }
}
