/*
 * Switch-camera button listener: it asks the MLVB controller to switch cameras, or does nothing if
 * there is no controller, then logs the click.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

internal class OpenLinkMicSwitchCameraClick(private val parent: OpenLinkMicLambda) : View.OnClickListener {
    override fun onClick(v: View) {
        parent.fragment.mMLVBController?.switchCamera()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
