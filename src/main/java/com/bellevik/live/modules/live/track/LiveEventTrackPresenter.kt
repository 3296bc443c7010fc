/*
 * Turns live-room user actions into tracking events. Each method builds an EventTrackParam named
 * for the action, fills in its fields and passes it to the inherited schedule or audience method.
 * That choice is fixed for each event, except following an anchor, where isLive decides.
 */
package com.bellevik.live.modules.live.track

class LiveEventTrackPresenter: EventTrackContract.LivePresenter() {

    override fun onReplay(roomId: String) {
        val param = EventTrackParam("Replay")
        param["roomId"] = roomId
        schedule(param)
    }

    /**
     * 关注主播
     */
    override fun onAttentionTeacher(anchorId: String, source: Int, isFollowed: Int,isLive:Boolean) {
        val param = EventTrackParam("attentionTeacher")
        param["anchorId"] = anchorId
        param["source"] = source
        param["followed"] = isFollowed
        if(isLive) audience(param) else schedule(param)
    }

    /**
     * 点击进入聊天群
     */
    override fun onLiveJoinGroup(roomId: String) {
        val param = EventTrackParam("joinGroup")
        param["roomId"] = roomId
        audience(param)
    }

    /**
     * 点击全屏聊天
     */
    override fun onLiveCleanMode(roomId: String, isCleanMode:Boolean) {
        val param = EventTrackParam("cleanMode")
        param["roomId"] = roomId
        param["cleanMode"] = isCleanMode
        audience(param)
    }
}
