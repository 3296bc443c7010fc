/*
 * Toggles replay playback on tap: the view's selected state means paused, and its inverse is sent
 * to the player controller and to every live-state listener.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 播放/暂停
 */
internal class ReplayPlayPauseClickListener(
    private val owner: DisposeRoomModelLambda,
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Example: an unselected view becomes selected, so false is passed to both.
        v.isSelected = !v.isSelected
        owner.fragment.mPlayerController.onResumeOrPause(!v.isSelected)
        owner.fragment.mLiveStateListener.forEach {
            it.onReplayResumeOrPause(!v.isSelected)
        }
        // 上报点击事件
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
