/*
 * Hang-up listener that tears down the audience's link-mic: it quits, recycles the video views,
 * asks the presenter to kick out by room ID, refreshes the link-mic state, then logs the click.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

internal class OpenLinkMicHangUpClick(private val parent: OpenLinkMicLambda) : View.OnClickListener {
    override fun onClick(v: View) {
        parent.fragment.quitLinkMic()
        parent.fragment.mTCVideoViewMgr.recycleVideoView()
        parent.fragment.presenter?.kickout(parent.fragment.mLiveAudienceModel?.hsRoomID)
        parent.fragment.onLinkMicChange()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
