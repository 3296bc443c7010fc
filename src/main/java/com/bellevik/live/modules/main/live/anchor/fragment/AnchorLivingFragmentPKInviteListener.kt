/*
 * Handles the PK invite dialog. Inviting another anchor records a fresh trace id, tracks the
 * request, and shows an inventing dialog whose accept and reject callbacks are wired here.
 * Toggling stores the PK permission and refreshes the PK status.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import com.bellevik.live.modules.main.live.anchor.linkmic.LinkMic
import com.bellevik.live.modules.main.live.anchor.linkmic.dialog.PKInventingDialog
import com.bellevik.live.modules.main.live.anchor.linkmic.dialog.PKInviteDialog
import com.bellevik.live.modules.main.live.anchor.model.ActiveAnchorModel
import com.bellevik.live.modules.main.live.anchor.model.LiveAnchorModel
import com.bellevik.live.utils.shence.SensorsUtil

internal class AnchorLivingFragmentPKInviteListener(
    private val liveAnchorModel: LiveAnchorModel,
    private val fragment: AnchorLivingFragment
) : PKInviteDialog.Listener {
    override fun onInvite(activeModel: ActiveAnchorModel) {
        // The trace id is "post" followed by the epoch milliseconds, and the reject tracking below
        // reads it again through the fragment's model.
        liveAnchorModel.traceId = "post" + System.currentTimeMillis()
        SensorsUtil.trackAnchorLinkMic(
            "AnchorRequestMicrophone",
            liveAnchorModel.hsRoomID,
            activeModel.roomId,
            liveAnchorModel.traceId
        )
        val dialog = PKInventingDialog.newInstance(
            activeModel.roomId,
            activeModel.anchorInfo?.name ?: "获取失败",
            activeModel.anchorInfo?.avatar ?: ""
        ).apply {
            // The lambda's activeModel shadows the invited one and is the model handed back on
            // accept.
            onAcceptPK = { activeModel ->
                if (LinkMic.isUserLinkMicIng() || LinkMic.isPKAnchorLinkMicIng()) {
                    fragment.mMLVBController?.quitRoomPK(null)
                } else {
                    fragment.dismissAllDialog()
                    LinkMic.addPKAnchor(activeModel)
                }
            }
            // Reject tracking reads fragment.mLiveAnchorModel and passes the callback's argument
            // as the last value.
            onRejectPK = {
                SensorsUtil.trackAnchorLinkMic(
                    "AnchorRefuseConnectMicrophone",
                    fragment.mLiveAnchorModel.hsRoomID,
                    activeModel.roomId,
                    fragment.mLiveAnchorModel.traceId,
                    it
                )
            }
        }
        fragment.apply {
            mPKInventingDialog = dialog
        }.mPKInventingDialog?.show(fragment.childFragmentManager, "inventingPKLinkMic")
    }

    override fun onToggle(isCanPKLinkMic: Boolean) {
        fragment.mLiveAnchorModel.isCanPKLinkMic = isCanPKLinkMic
        fragment.setPKLinkMicStatus()
    }
}
