/*
 * Wraps a shared MLVBLiveRoom so screens can drive live streaming (local preview, remote playback,
 * beauty, camera, messages, exit) and receive its events through one callback. Construction
 * fetches the shared room, attaches an inner listener to it, and starts monitoring. The listener
 * and each operation's result callbacks pass outcomes to dispatchEvent or dispatchEventError,
 * tagged with a RoomEvent code. Those forward to the single IRoomCallBack set by registerCallBack,
 * so any event that arrives before registration is lost. destroy stops monitoring, tears down the
 * shared instance and clears the reference, after which every room call here does nothing.
 */
package com.bellevik.live.modules.main.live.common.controller

import android.content.Context
import android.os.Bundle
import com.google.gson.Gson
import com.bellevik.live.R
import com.bellevik.live.modules.main.live.anchor.model.MusicLyricModel
import com.bellevik.live.modules.main.live.audience.model.RoomModel
import com.bellevik.live.modules.main.live.common.mlvb.IMLVBLiveRoomListener
import com.bellevik.live.modules.main.live.common.mlvb.MLVBLiveRoom
import com.bellevik.live.modules.main.live.common.mlvb.MLVBMonitoring
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AudienceInfo
import com.bellevik.live.modules.main.live.common.mlvb.commondef.BeautyParams
import com.bellevik.live.modules.main.live.common.mlvb.commondef.LoginInfo
import com.bellevik.live.modules.main.live.common.mlvb.http.HttpResponse
import com.bellevik.live.modules.main.live.common.model.msg.HSMessage
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.log.Log
import com.tencent.rtmp.ui.TXCloudVideoView

open class MLVBController(context: Context) {

    /**
     * Nullable because sharedInstance may return null and destroy clears it; every call below uses
     * ?. and so does nothing while this is null.
     */
    var mMLVBLiveRoom: MLVBLiveRoom?

    val log = Log(this.javaClass.simpleName)
    /**
     * Holds one receiver at a time; a later registerCallBack replaces the earlier one.
     */
    private var mRoomCallBack: IRoomCallBack? = null
    init {
        // apply attaches the inner listener only when sharedInstance returned an instance.
        mMLVBLiveRoom = MLVBLiveRoom.sharedInstance(context)?.apply {
            this.setListener(MLVBLiveRoomListener())
        }
        // Paired with MLVBMonitoring.stop in destroy.
        MLVBMonitoring.start()
    }
    fun registerCallBack(callBack: IRoomCallBack) {
        this.mRoomCallBack = callBack
    }

    /**
     * The result arrives asynchronously. Success dispatches LOGIN with null data, and failure
     * dispatches LOGIN as an error with the code and text.
     */
    fun login(loginInfo: LoginInfo) {
        mMLVBLiveRoom?.login(loginInfo, object : IMLVBLiveRoomListener.LoginCallback {
            override fun onSuccess() {
                log.d("[LiveRoom]LiveRoom初始化，登录Room成功")
                dispatchEvent(RoomEvent.LOGIN, null)
            }

            override fun onError(errCode: Int, errInfo: String) {
                log.e("[LiveRoom]LiveRoom初始化，登录Room错误：{$errInfo}")
                dispatchEventError(RoomEvent.LOGIN, errCode, errInfo)
            }
        })
    }


    /**
     * Right after the preview starts, the portrait mute image (screen mode 0) and the chosen
     * beauty settings are applied.
     */
    fun startLocalPreview(view: TXCloudVideoView?, isOpenBeauty: Boolean, frontCamera: Boolean) {
        mMLVBLiveRoom?.startLocalPreview(frontCamera, view)
        setCameraMuteImage(0)
        setBeauty(isOpenBeauty)
    }

    /**
     * Resets the mute image to portrait and zeroes every beauty value before switching to audio
     * only.
     */
    fun switch2AudioLive() {
        setCameraMuteImage(0)
        setBeauty(false)
        mMLVBLiveRoom?.switch2AudioLive()
    }

    /**
     * Mode 0 selects the portrait pause image; any other value, for example 1, selects the
     * landscape one.
     */
    fun setCameraMuteImage(@RoomModel.ScreenMode screenMode: Int) {
        mMLVBLiveRoom?.setCameraMuteImage(if (screenMode == 0) R.drawable.pause_publish else R.drawable.pause_publish_landscape)
    }

    /**
     * Enabling applies the defaults of a fresh BeautyParams, and disabling sets the style and all
     * three levels to zero.
     */
    fun setBeauty(isOpenBeauty: Boolean) {
        if (isOpenBeauty){
            val mBeautyParams = BeautyParams()
            mMLVBLiveRoom?.beautyManager?.setBeautyStyle(mBeautyParams.mBeautyStyle)
            mMLVBLiveRoom?.beautyManager?.setBeautyLevel(mBeautyParams.mBeautyLevel.toFloat())
            mMLVBLiveRoom?.beautyManager?.setWhitenessLevel(mBeautyParams.mWhiteLevel.toFloat())
            mMLVBLiveRoom?.beautyManager?.setRuddyLevel(mBeautyParams.mRuddyLevel.toFloat())
        }else{
            mMLVBLiveRoom?.beautyManager?.setBeautyStyle(0)
            mMLVBLiveRoom?.beautyManager?.setBeautyLevel(0f)
            mMLVBLiveRoom?.beautyManager?.setWhitenessLevel(0f)
            mMLVBLiveRoom?.beautyManager?.setRuddyLevel(0f)
        }
    }

    fun stopLocalPreview() {
        mMLVBLiveRoom?.stopLocalPreview()
    }

    fun startRemoteView(anchorInfo: AnchorInfo?, view: TXCloudVideoView?, cb: IMLVBLiveRoomListener.PlayCallback) {
        mMLVBLiveRoom?.startRemoteView(anchorInfo, view, cb)
    }

    fun stopRemoteView(anchorInfo: AnchorInfo?) {
        mMLVBLiveRoom?.stopRemoteView(anchorInfo)
    }

    fun setScreenMode(screenMode: Int) {
        mMLVBLiveRoom?.setScreenMode(screenMode)
    }

    fun onResume() {
        mMLVBLiveRoom?.onResume()
    }

    fun onPause() {
        mMLVBLiveRoom?.onPause()
    }


    /**
     * 屏幕方向改变的时候，需要调用
     *
     * @param isPortrait 是否竖屏
     */
    fun onOrientationChange(isPortrait: Boolean) {
        mMLVBLiveRoom?.onOrientationChange(isPortrait)
    }

    fun switchCamera() {
        mMLVBLiveRoom?.switchCamera()
    }

    fun muteLocalAudio(mute: Boolean) {
        mMLVBLiveRoom?.muteLocalAudio(mute)
    }
    /**
     * Returns whatever the room's getAudienceList returns, or null when there is no room. A
     * successful call with a null list dispatches nothing.
     */
    fun getAudienceList() = mMLVBLiveRoom?.getAudienceList(object : IMLVBLiveRoomListener.GetAudienceListCallback {
        override fun onSuccess(audienceInfoList: ArrayList<AudienceInfo>?) {
            audienceInfoList?.let { dispatchEvent(RoomEvent.GET_AUDIENCE_LIST, it) }
        }

        // An error is reported as an ordinary GET_AUDIENCE_LIST event with null data, not through
        // dispatchEventError, so receivers must read null data as a failed fetch.
        override fun onError(errCode: Int, errInfo: String?) {
            dispatchEvent(RoomEvent.GET_AUDIENCE_LIST, null)
        }
    })

    /**
     * A cmd of "CustomTextMsg" is sent as room text, and every other cmd as a room custom message.
     * Either path dispatches SEND_MSG with the message on success.
     */
    fun sendMessage(mMsg: HSMessage) {
        if ("CustomTextMsg" == mMsg.cmd) {
            // 发送消息到房间内
            mMLVBLiveRoom?.sendRoomTextMsg(mMsg, object : IMLVBLiveRoomListener.SendRoomTextMsgCallback {
                override fun onSuccess() {
                    dispatchEvent(RoomEvent.SEND_MSG, mMsg)
                }

                override fun onError(errCode: Int, errInfo: String) {
                    // Codes 80001, 6017 and 10010 only show a toast and dispatch nothing. Any
                    // other code toasts the code and info and still dispatches SEND_MSG with the
                    // message, just as success does.
                    if (errCode.equals(80001)) {
                        ToastUtil.showToast("消息发送失败，存在敏感词汇")
                    } else if (errCode.equals(6017) || errCode.equals(10010)) {
                        ToastUtil.showToast("消息发送失败，请退出重进直播间")
                    } else {
                        ToastUtil.showToast("[$errCode]$errInfo")
                        dispatchEvent(RoomEvent.SEND_MSG, mMsg)
                    }
                }
            })
        } else {
            mMLVBLiveRoom?.sendRoomCustomMsg(mMsg, object : IMLVBLiveRoomListener.SendRoomCustomMsgCallback {
                override fun onSuccess() {
                    dispatchEvent(RoomEvent.SEND_MSG, mMsg)
                }

                override fun onError(errCode: Int, errInfo: String) {
                    // Failures for "AnchorPusher" messages are not reported; all other failures go
                    // to dispatchEventError.
                    if ("AnchorPusher" == mMsg.cmd) {
                        return
                    }
                    dispatchEventError(RoomEvent.SEND_MSG, errCode, errInfo)
                }
            })
        }
    }

    /**
     * The default callback follows the room custom message path: SEND_MSG on success and a
     * SEND_MSG error on failure. A caller-supplied cb replaces this, so nothing is dispatched
     * unless that cb does it.
     */
    fun sendC2CCustomMsg(toUserID: String, mMsg: HSMessage, cb: IMLVBLiveRoomListener.SendC2CCustomMsgCallback = object : IMLVBLiveRoomListener.SendC2CCustomMsgCallback {
        override fun onSuccess() {
            dispatchEvent(RoomEvent.SEND_MSG, mMsg)
        }

        override fun onError(errCode: Int, errInfo: String) {
            dispatchEventError(RoomEvent.SEND_MSG, errCode, errInfo)
        }
    }) {
        mMLVBLiveRoom?.sendC2CCustomMsg(toUserID, mMsg, cb)
    }

    /**
     * The default dispatches EXIT_ROOM. Because the parameter is nullable, an explicit null is
     * passed straight to the room's exitRoom.
     */
    fun exitRoom(cb: IMLVBLiveRoomListener.ExitRoomCallback? = object : IMLVBLiveRoomListener.ExitRoomCallback {
        override fun onSuccess() {
            dispatchEvent(RoomEvent.EXIT_ROOM, null)
        }

        override fun onError(errCode: Int, errInfo: String) {
            dispatchEventError(RoomEvent.EXIT_ROOM, errCode, errInfo)
        }
    }) {
        mMLVBLiveRoom?.exitRoom(cb)
    }

    /**
     * Tears down the instance handed out by sharedInstance, not only this reference. After this,
     * every method that uses mMLVBLiveRoom does nothing.
     */
    fun destroy() {
        MLVBMonitoring.stop()
        MLVBLiveRoom.destroySharedInstance()
        mMLVBLiveRoom = null
    }

    /**
     * Only room custom messages reach this method, from onRecvRoomCustomMsg, and they are re-sent
     * as RECEIVE_MSG.
     */
    private fun dispatchMessage(mMsg: HSMessage) {
        dispatchEvent(RoomEvent.RECEIVE_MSG, mMsg)
    }

    fun dispatchEventError(@RoomEvent eventType: Int, errCode: Int, errInfo: String?) {
        mRoomCallBack?.dispatchEventError(eventType, errCode, errInfo)
    }

    fun dispatchEvent(@RoomEvent eventType: Int, data: Any?) {
        mRoomCallBack?.dispatchEvent(eventType, data)
    }

    fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
        mRoomCallBack?.onError(errCode, errMsg, extraInfo)
    }

    /**
     * An inner class so it can reach the controller's dispatch methods and mRoomCallBack; it turns
     * room callbacks into RoomEvent codes. Audience enter and exit, the pusher list, room text
     * messages and room destroy are received and ignored.
     */
    inner class MLVBLiveRoomListener : IMLVBLiveRoomListener {

        /**
         * Errors are forwarded to IRoomCallBack.onError and logged, while warnings below are only
         * logged.
         */
        override fun onError(errCode: Int, errMsg: String, extraInfo: Bundle) {
            this@MLVBController.onError(errCode, errMsg, extraInfo)
            log.e("errCode:$errCode,errMsg:$errMsg,extraInfo:$extraInfo")
        }

        override fun onWarning(warningCode: Int, warningMsg: String, extraInfo: Bundle) {
            log.w("warningCode:$warningCode,warningMsg:$warningMsg,extraInfo:$extraInfo")
        }

        /**
         * The parameter named log shadows the controller's log field, so the field is reached
         * through this@MLVBController.
         */
        override fun onDebugLog(log: String) {
            this@MLVBController.log.d(log)
        }

        override fun onAnchorEnter(anchorInfo: AnchorInfo) {
            dispatchEvent(RoomEvent.ANCHOR_ENTER, anchorInfo)
        }

        override fun onAnchorExit(anchorInfo: AnchorInfo) {
            dispatchEvent(RoomEvent.ANCHOR_EXIT, anchorInfo)
        }

        override fun onAudienceEnter(audienceInfo: AudienceInfo) {

        }

        override fun onAudienceExit(audienceInfo: AudienceInfo) {

        }

        override fun onPusherList(data: HttpResponse.PusherList) {

        }

        /**
         * 观众申请上麦，房主会收到的消息
         */
        override fun onRequestJoinAnchor(anchorInfo: AnchorInfo, reason: String) {
            dispatchEvent(RoomEvent.RECEIVE_LINK_MIC_REQUEST, anchorInfo)
        }
        /**
         * 观众取消上麦，房主会收到的消息
         */
        override fun onCancelJoinAnchor(anchorInfo: AnchorInfo) {
            dispatchEvent(RoomEvent.RECEIVE_LINK_MIC_CANCEL, anchorInfo)
        }

        /**
         * 被下麦是调用的回调
         */
        override fun onKickoutJoinAnchor() {
            dispatchEvent(RoomEvent.KICKOUT_JOIN_ANCHOR, null)
        }

        override fun onInviteJoinAnchor(anchorInfo: AnchorInfo?) {
            dispatchEvent(RoomEvent.INVITE_JOIN_ANCHOR, anchorInfo)
        }

        override fun onCancelInviteJoinAnchor(anchorInfo: AnchorInfo?) {
            dispatchEvent(RoomEvent.CANCEL_INVITE_JOIN_ANCHOR, anchorInfo)
        }

        /**
         * 请求主播请求跨房通话，房主会收到的消息
         */
        override fun onRequestRoomPK(anchorInfo: AnchorInfo) {
            dispatchEvent(RoomEvent.RECEIVE_ROOM_PK_REQUEST, anchorInfo)
        }

        override fun onQuitRoomPK(anchorInfo: AnchorInfo) {
            dispatchEvent(RoomEvent.RECEIVE_ROOM_PK_QUIT, anchorInfo)
        }

        override fun onRecvRoomTextMsg(roomID: String, userID: String, userName: String, userAvatar: String, message: String) {}
        override fun onRoomDestroy(roomID: String) {}

        override fun onRecvRoomCustomMsg(roomID: String?, senderID: String, message: HSMessage) {
            dispatchMessage(message)
        }

        /**
         * The message is parsed as a JSON map. Only a "lyricRow" key whose value is itself a JSON
         * string, as in {"lyricRow":"{...}"}, is parsed into a MusicLyricModel and dispatched as
         * AUDIENCE_LYRIC. Malformed JSON, or a value that is not a string and so fails the cast,
         * is caught and produces no event.
         */
        override fun onRecvAnswerMsg(message: String?) {
            try {
                if (message != null) {
                    var map = Gson().fromJson(message, HashMap::class.java);
                    if (map.containsKey("lyricRow")) {
                        val lyricRow = Gson().fromJson(map.get("lyricRow") as String, MusicLyricModel::class.java)
                        dispatchEvent(RoomEvent.AUDIENCE_LYRIC, lyricRow)
                    }
                }
            } catch (e: Exception) {

            }
        }

        override fun onLiveLoading(isShow: Boolean) {
            mRoomCallBack?.onLiveLoading(isShow)
        }

        /**
         * The Elvis operator yields Unit when no callback is registered, so this expression body
         * keeps the Unit return type.
         */
        override fun onLiveStart() = mRoomCallBack?.onLiveStart() ?: Unit

    }

    /**
     * Every method has an empty default body, so an implementer overrides only the events it
     * needs.
     */
    interface IRoomCallBack {
        fun dispatchEvent(@RoomEvent eventType: Int, data: Any?) {}
        fun dispatchEventError(@RoomEvent eventType: Int, errCode: Int, errInfo: String?) {}
        fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {}
        fun onLiveStart(){}
        fun onLiveLoading(isShow:Boolean){}
    }
}
