/*
 * Bridges the link-mic dialog to the live fragment. A request goes through the fragment's
 * controller, and each request gets a fresh millisecond trace id that the analytics event then
 * reuses. Cancelling is passed straight to the fragment.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.modules.main.live.audience.dialog.LinkMicDialog
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.utils.shence.SensorsUtil

class LinkMicListenerImpl constructor(
    private val liveModel: LiveAudienceModel,
    private val fragment: LiveFragment
) : LinkMicDialog.LinkMicListener {

    override fun getLiveAudienceModel(): LiveAudienceModel {
        return liveModel
    }

    override fun onRequestLinkMic() {
        // Sends "lv" plus the room level, or "lv0" when there is no level model, so level 3 gives
        // "lv3". A null controller skips only this call.
        fragment.mMLVBController?.requestLinkMic("lv" + (liveModel.roomLevelModel?.level ?: 0))
        liveModel.traceId = System.currentTimeMillis().toString()
        SensorsUtil.trackUserLinkMic("UserRequestMicrophone", liveModel.hsRoomID, liveModel.lecCode, liveModel.traceId)
    }

    override fun onCancelLinkMic() {
        fragment.cancelLinkMic()
    }
}
