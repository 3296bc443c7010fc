/*
 * Kick-out button listener that clicks the hang-up button instead of acting itself. Kicking out
 * therefore runs the same teardown as hanging up, and the click is then logged to Sensors
 * Analytics.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import android.view.View
import com.bellevik.live.databinding.LayoutLiveLinkMicBinding
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

internal class OpenLinkMicKickOutClick(private val parent: OpenLinkMicLambda,
                                       private val info: AnchorInfo,
                                       private val mBinding: LayoutLiveLinkMicBinding) : View.OnClickListener {
    override fun onClick(v: View) {
        mBinding.tvHangUp.performClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
