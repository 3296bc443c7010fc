/*
 * Handles a tap on the replay-end view. If the fragment has an audience model, it removes the end
 * overlay, restarts the player with the room's play URL and screen mode, clears the replay screen
 * and reloads danmaku events from progress 0. The click is reported to the analytics helper
 * whether or not the model was present.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import android.view.View
import com.bellevik.live.modules.main.live.audience.manager.RoomViewManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class EndReplayClickListener(
    val owner: EndPlaybackLambda
) : View.OnClickListener {

    override fun onClick(v: View) {
        val liveAudienceModel = owner.fragment.mLiveAudienceModel
        if (null != liveAudienceModel) {
            val mRoomModel = liveAudienceModel.roomModel
            val room = mRoomModel.room
            owner.fragment.mRoomViewManager.removeView(RoomViewManager.ViewEnum.LIVE_PLAYBACK_END)
            val mPlayerController = owner.fragment.mPlayerController
            mPlayerController.startPlayer(
                2,
                room.playUrl, room.txScreenMode
            )
            owner.fragment.onReplayClearScreen()
            // 重新开始播放后，更新弹幕信息
            owner.fragment.getReplayEventMsg(0)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
