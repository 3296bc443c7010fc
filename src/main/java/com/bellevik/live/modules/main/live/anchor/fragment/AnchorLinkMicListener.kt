/*
 * Turns link-mic and PK events from LinkMic into presenter calls, UI refreshes and analytics
 * events for the anchor's living fragment. Each enter or exit callback for a linked user or PK
 * anchor runs the superclass handler first. It then copies LinkMic.isLinkMicIng() into the model
 * before calling onFunctionChange, so the model holds the new flag when that runs. A change in the
 * waiting-user count only triggers onChangeLinkMicUI.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import com.bellevik.live.modules.main.live.anchor.linkmic.LinkMic
import com.bellevik.live.modules.main.live.common.model.msg.HSMessage
import com.bellevik.live.modules.main.live.common.model.msg.IMAnchorPusher
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo
import com.bellevik.live.utils.shence.SensorsUtil

/**
 * 主播连麦监听器
 */
class AnchorLinkMicListener(private val fragment: AnchorLivingFragment) : LinkMic.LinkLinkMicListener {


    override fun clearWaitUsers() {
        super.clearWaitUsers()
    }

    override fun enterWaitUser(info: AnchorInfo) {
        super.enterWaitUser(info)
    }

    override fun exitWaitUser(info: AnchorInfo) {
        // Unlike the other enter and exit callbacks, this one makes no superclass call; it only
        // calls the presenter's popLinkMic with the room ID and the leaving user's ID.
        fragment.presenter.popLinkMic(
            fragment.mLiveAnchorModel.hsRoomID,
            info.userID
        )
    }

    override fun onWaitUsersCount(count: Int) {
        fragment.onChangeLinkMicUI()
    }

    override fun enterLinkMicUser(info: AnchorInfo) {
        super.enterLinkMicUser(info)
        // After 7000 ms, sends an AnchorPusher message built by msgLoader; screenMode is set after
        // msgLoader, so this value takes precedence. mMLVBController is read when the delay ends,
        // so if it is null at that point, nothing is sent.
        fragment.viewBinding.root.postDelayed({
            fragment.mMLVBController?.apply {
                val anchor = IMAnchorPusher().apply {
                    fragment.msgLoader(this)
                    screenMode = fragment.mLiveAnchorModel.screenMode
                    setResetMusicPlayer(1)
                }
                sendMessage(HSMessage("AnchorPusher", anchor))
            }

        }, 7000)

        SensorsUtil.trackLinkMic(
            "ConnectMicrophone",
            fragment.mLiveAnchorModel.hsRoomID,
            fragment.mLiveAnchorModel.settingModel.anchorId,
            fragment.mLiveAnchorModel.settingModel.referId,
            info.userID
        )

        fragment.mLiveAnchorModel.isLinkMicIng =
            LinkMic.isLinkMicIng()
        fragment.onFunctionChange()
    }

    override fun exitLinkMicUser(info: AnchorInfo) {
        super.exitLinkMicUser(info)

        fragment.presenter.kickout(
            fragment.mLiveAnchorModel.hsRoomID,
            info.userID
        )

        SensorsUtil.trackLinkMic(
            "StopConnectMicrophone",
            fragment.mLiveAnchorModel.hsRoomID,
            fragment.mLiveAnchorModel.settingModel.anchorId,
            fragment.mLiveAnchorModel.settingModel.referId,
            info.userID
        )

        fragment.mLiveAnchorModel.isLinkMicIng =
            LinkMic.isLinkMicIng()
        fragment.onFunctionChange()
    }

    override fun enterPKAnchor(info: AnchorInfo) {
        super.enterPKAnchor(info)
        fragment.mLiveAnchorModel.isLinkMicIng =
            LinkMic.isLinkMicIng()
        fragment.onFunctionChange()
        // PK events carry the model's traceId instead of the anchorId and referId sent for linked
        // users.
        SensorsUtil.trackAnchorLinkMic(
            "AnchorConnectMicrophone",
            fragment.mLiveAnchorModel.hsRoomID,
            info.userID,
            fragment.mLiveAnchorModel.traceId
        )
    }

    override fun exitPKAnchor(info: AnchorInfo) {
        super.exitPKAnchor(info)
        // This is the same kickout call as for a linked user, plus the arguments 0 and 1; this
        // exit path records no analytics event.
        fragment.presenter.kickout(
            fragment.mLiveAnchorModel.hsRoomID,
            info.userID, 0, 1
        )
        fragment.mLiveAnchorModel.isLinkMicIng =
            LinkMic.isLinkMicIng()
        fragment.onFunctionChange()
    }
}
