/*
 * Turns user actions on a live-room page into analytics events and passes each one to the
 * inherited action(). Most button handlers go through onLiveTrack, which sends an event of type
 * "zhibo" with the room id and button name. onLiveTextTrack does the same under "zhiboText" and
 * adds a value. Both drop the event unless roomModel has been assigned and reports live. When the
 * room is not live, onTeacher and onSubmitHomework fall back to onAnchorTrack, which needs only an
 * anchor id. Callers must set roomModel first; until then, live events are silently lost.
 */
package com.bellevik.live.modules.main.common.mvp.presenter.track

import com.bellevik.live.modules.main.common.mvp.presenter.track.base.EventTrackContract
import com.bellevik.live.modules.main.common.mvp.presenter.track.base.EventTrackContract.BasePresenter.EventTrackParam
import com.bellevik.live.modules.main.live.audience.model.RoomModel

import org.json.JSONObject

/**
 * 事件跟踪Presenter
 */
class LiveEventTrackPresenter(private val pageName: String) : EventTrackContract.LivePresenter() {
    /**
     * While null, every live-only event is dropped, and onAttentionAnchor sends an empty roomid.
     */
    var roomModel: RoomModel? = null

    /**
     * Builds the event from the constructor's pageName plus the given pageLocation. It returns
     * without sending if there is no room or the room is not live.
     */
    override fun onLiveTrack(button: String, pageLocation: String) {
        val roomModel = roomModel ?: return
        if (!roomModel.isLiveIng()) return
        val eventTrackParam = EventTrackParam("zhibo", pageName, pageLocation)
        eventTrackParam["roomid"] = roomModel.getRoomId()
        eventTrackParam["button"] = button
        action(eventTrackParam)
    }

    override fun onLiveTextTrack(button: String, pageLocation: String, value: String) {
        val roomModel = roomModel ?: return
        if (!roomModel.isLiveIng()) return
        val eventTrackParam = EventTrackParam("zhiboText", pageName, pageLocation)
        eventTrackParam["roomid"] = roomModel.getRoomId()
        eventTrackParam["button"] = button
        eventTrackParam["value"] = value
        action(eventTrackParam)
    }

    /**
     * Has no room or live check, so it can record anchor clicks outside a live broadcast. An empty
     * anchorId sends nothing.
     */
    override fun onAnchorTrack(anchorId: String, pageLocation: String) {
        if (anchorId.isEmpty()) return
        val eventTrackParam = EventTrackParam("anchor", pageName, pageLocation)
        eventTrackParam["anchorid"] = anchorId
        action(eventTrackParam)
    }

    // 聊天
    fun onChatting() {
        onLiveTrack("chatting", "Chatting")
    }

    // 老师
    fun onTeacher(anchorId: String) {
        // Copied into a local because a mutable property cannot be smart-cast after the null
        // check.
        val roomModel = roomModel
        if (roomModel != null && roomModel.isLiveIng()) {
            onLiveTrack("teacher", "Teacher")
        } else {
            onAnchorTrack(anchorId, "ClassTeacher")
        }
    }

    // 提交作业
    fun onSubmitHomework(anchorId: String) {
        val roomModel = roomModel
        if (roomModel != null && roomModel.isLiveIng()) {
            onLiveTrack("submitHomework", "SubmitHomework")
        } else {
            onAnchorTrack(anchorId, "ClassSubmitHomework")
        }
    }

    // 讨论
    fun onDiscuss() {
        onLiveTrack("discuss", "Discuss")
    }

    // 呼叫老师
    fun onCallTeacher() {
        onLiveTrack("callTeacher", "CallTeacher")
    }

    // 分享
    fun onBottomShare() {
        onLiveTrack("bottomShare", "BottomShare")
    }

    // 点击奖励按钮
    fun onReward() {
        onLiveTrack("reward", "Reward")
    }

    // 点击课件
    fun onCourseWare() {
        onLiveTrack("courseWare", "Courseware")
    }

    // 点击退出按钮
    fun onExit() {
        onLiveTrack("exit", "Exit")
    }

    // 全屏
    fun onFullScreen() {
        onLiveTrack("courseWare", "FullScreen")
    }

    // 退出全屏
    fun onCancelFullScreen() {
        onLiveTrack("courseWare", "CancelFullScreen")
    }

    // 文字
    fun onTextFinish(value: String) {
        onLiveTextTrack("discuss", "TextFinish", value)
    }

    // 重播
    fun onReplay(roomId: String) {
        onLiveTrack("replay", "Replay")
    }

    // 直播间关注
    fun onLiveAttention(isAttention: Boolean) {
        onLiveTextTrack("attention", "ZhiboAttention", if (isAttention) "attention" else "cancel")
    }

    // 购买并赠送
    fun onBuyAndGiveAway(value: String, isAuto: Boolean) {
        // Same shape as onLiveTextTrack, plus an "auto" flag stored as 1 or 0. It is sent only
        // while live.
        val roomModel = roomModel
        if (roomModel != null && roomModel.isLiveIng()) {
            val eventTrackParam =
                EventTrackParam("zhiboText", pageName, "BuyAndGiveAway")
            eventTrackParam["roomid"] = roomModel.getRoomId()
            eventTrackParam["button"] = "buyAndGiveAway"
            eventTrackParam["value"] = value
            eventTrackParam["auto"] = if (isAuto) 1 else 0
            action(eventTrackParam)
        }
    }

    fun onLiveCleanMode(roomId: String, isCleanMode: Boolean) {
        onLiveTextTrack(
            "cleanMode",
            "CleanMode",
            (if (isCleanMode) 1 else 0).toString() + ""
        )
    }

    fun onAttentionAnchor(
        anchorId: String?,
        attention_status: Int,
        source: Int,
        room_status: Int
    ) {
        if (anchorId.isNullOrEmpty()) {
            return
        }
        var pageLocation = ""
        // Maps the caller's source code to a page location. Any other value, such as 4, still
        // sends the event with an empty location.
        pageLocation = when (source) {
            0 -> "ClassAttentionTop"
            1 -> "ClassAttentionTab"
            2 -> "ClassAttentionTeacher"
            3 -> "ClassAttentionDialog"
            else -> ""
        }
        // Unlike the live events, this one is sent whether or not the room is live.
        val eventTrackParam = EventTrackParam("attention", pageName, pageLocation)
        eventTrackParam["anchorid"] = anchorId
        eventTrackParam["roomid"] = roomModel?.getRoomId() ?: ""
        eventTrackParam["attention_status"] = attention_status
        eventTrackParam["room_status"] = room_status
        action(eventTrackParam)
    }

    fun onStayTime(startTime: Long, endTime: Long) {
        val roomModel = roomModel ?: return
        // Sent for live or playback rooms only. If both checks are true, viewType ends up as
        // "replay" because the second put overwrites the first.
        if (!roomModel.isLiveIng() && !roomModel.isPlayback()) return

        val eventTrackParam =
            EventTrackParam("all", pageName)
        val json = JSONObject()
        if (roomModel.isLiveIng()) {
            json.put("viewType", "liveRoom")
        }
        if (roomModel.isPlayback()) {
            json.put("viewType", "replay")
        }
        json.put("roomId", roomModel.getRoomId())
        // The times are passed through unchanged, with no check that endTime is after startTime.
        json.put("startTime", startTime)
        json.put("endTime", endTime)

        eventTrackParam["action"] = "view"
        eventTrackParam["ext"] = json
        // Always labels the page as "liveRoom", independent of the pageName given to the
        // constructor.
        eventTrackParam["pageName"] = "liveRoom"

        action(eventTrackParam)
    }

}
