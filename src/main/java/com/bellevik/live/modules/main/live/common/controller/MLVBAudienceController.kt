/*
 * Turns audience-side live-room actions into calls on the inherited mMLVBLiveRoom and reports the
 * asynchronous outcomes as RoomEvent codes through dispatchEvent or dispatchEventError. Every call
 * goes through a safe call on mMLVBLiveRoom, so while it is null nothing runs and no event is
 * dispatched. Playback is set up either by fetching room info or by building it locally in
 * setInfoPlay. For joining the mic, requestLinkMic comes first, its accepted accelerateURL feeds
 * joinPusher, and quitJoinAnchor undoes the join.
 */
package com.bellevik.live.modules.main.live.common.controller

import android.content.Context
import android.text.TextUtils
import com.bellevik.live.model.UserInfoResult
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.live.common.mlvb.IMLVBLiveRoomListener
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo
import com.bellevik.live.modules.main.live.common.mlvb.commondef.RoomInfo
import com.bellevik.live.utils.UserManager
import com.tencent.rtmp.ui.TXCloudVideoView

class MLVBAudienceController(context: Context) : MLVBController(context) {

    fun getRoomInfo(roomID: String) {
        mMLVBLiveRoom?.getRoomInfo(roomID, object : IMLVBLiveRoomListener.GetRoomInfoCallback {
            override fun onSuccess(pusherList: RoomInfo?) {
                if (pusherList != null) {
                    // On success, only the mixed play URL is passed on, and it may itself be null.
                    dispatchEvent(RoomEvent.ROOM_INFO, pusherList.mixedPlayURL)
                } else {
                    // A null room info is reported as a failure with code -1.
                    dispatchEventError(RoomEvent.ROOM_INFO, -1, "获取房间信息失败")
                }
            }

            override fun onError(errCode: Int, errInfo: String?) {
                // The SDK's errInfo is not passed on; a fixed message is sent with the original
                // errCode.
                dispatchEventError(RoomEvent.ROOM_INFO, errCode, "获取房间信息失败")
            }
        })
    }

    fun setInfoPlay(model: LiveAudienceModel, view: TXCloudVideoView) {
        // Builds the room locally from the model instead of querying it. The flv URL becomes the
        // mixed play URL and the rtmp URL the anchor's accelerate URL; a null anywhere in the
        // chain leaves that URL null.
        val roomInfoBean = RoomInfo().apply {
            roomID = model.txRoomID
            roomCreator = model.hsRoomID
            mixedPlayURL = model.roomModel?.room?.playSafeUrlModel?.playSafeUrlMap?.flv
        }
        val anchorBean = AnchorInfo().apply {
            accelerateURL = model.roomModel?.room?.playSafeUrlModel?.playSafeUrlMap?.rtmp
            this.userID = model.hsRoomID
            // The anchor's name and avatar come from the current user held by UserManager, not
            // from the model.
            val userInfoBean: UserInfoResult.UserInfo = UserManager.getManager().userInfo
            userName = userInfoBean.nickname
            userAvatar = userInfoBean.avatar
        }
        roomInfoBean.pushers = arrayListOf<AnchorInfo>(anchorBean)
        mMLVBLiveRoom?.setInfoPlay(roomInfoBean, view)

        // Full-screen config forces mode 0; otherwise the room's own txScreenMode is used.
        if (model.clientConfig.isFullScreen) {
            setScreenMode(0)
        } else {
            setScreenMode(model.roomModel.room.txScreenMode)
        }
    }

    fun enterRoom(roomID: String) {
        mMLVBLiveRoom?.enterRoom(roomID, object : IMLVBLiveRoomListener.EnterRoomCallback {
            override fun onSuccess() {
                dispatchEvent(RoomEvent.ENTER_ROOM, null)
            }

            override fun onError(errCode: Int, errInfo: String?) {
                dispatchEventError(RoomEvent.ENTER_ROOM, errCode, errInfo)
            }
        })
    }

    fun reStartPlay() {
        mMLVBLiveRoom?.reStartPlay()
    }

    fun requestLinkMic(epithet: String) {
        mMLVBLiveRoom?.requestJoinAnchor(epithet, "", object : IMLVBLiveRoomListener.RequestJoinAnchorCallback {
            override fun onAccept(accelerateURL: String?) {
                dispatchEvent(RoomEvent.REQUEST_LINK_MIC, accelerateURL)
            }

            override fun onReject(reason: String) {
                dispatchEventError(
                    RoomEvent.REQUEST_LINK_MIC,
                    -1,
                    "主播拒绝连麦" + if (TextUtils.isEmpty(reason)) "" else "，原因：$reason"
                )
            }

            override fun onTimeOut() {
                dispatchEventError(RoomEvent.REQUEST_LINK_MIC, -1, "连麦未被接起，请稍后重新连麦")
            }

            override fun onError(errCode: Int, errInfo: String?) {
                // The SDK errCode is replaced by -1, but errInfo is passed through.
                dispatchEventError(RoomEvent.REQUEST_LINK_MIC, -1, errInfo)
            }
        })
    }

    /**
     * 开启本地预览并加入连麦
     */
    fun joinPusher(view: TXCloudVideoView?, accelerateURL: String?, cb: IMLVBLiveRoomListener.JoinAnchorCallback) {
        // The preview is started before joinAnchor, so the local view is running when the join is
        // attempted.
        startLocalPreview(view, true, true)
        mMLVBLiveRoom?.joinAnchor(accelerateURL, cb)
    }

    fun cancelJoinAnchor() {
        // With a null callback, the outcome of the cancel is never reported.
        mMLVBLiveRoom?.cancelJoinAnchor(null)
    }

    /**
     * 停止本地预览并退出连麦
     */
    fun quitJoinAnchor(cb: IMLVBLiveRoomListener.QuitAnchorCallback) {
        // Undoes joinPusher: the preview is stopped before leaving the anchor.
        mMLVBLiveRoom?.stopLocalPreview()
        mMLVBLiveRoom?.quitJoinAnchor(cb)
    }

    /**
     * 响应邀请连麦
     */
    fun responseInviteJoinAnchor(agree: Boolean, reason: String?) {
        mMLVBLiveRoom?.responseInviteJoinAnchor(agree, reason)
    }

    fun setPlayView(view: TXCloudVideoView?) {
        mMLVBLiveRoom?.setPlayView(view)
    }

    fun setPushView(view: TXCloudVideoView?) {
        mMLVBLiveRoom?.setPushView(view)
    }
}
