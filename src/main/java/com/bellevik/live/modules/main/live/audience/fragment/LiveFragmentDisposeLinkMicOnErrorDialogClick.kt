/*
 * Positive-button listener for the link-mic failure dialog; all it does is report the click to
 * Sensors Analytics dialog tracking.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import android.content.DialogInterface
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

internal object LiveFragmentDisposeLinkMicOnErrorDialogClick : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        SensorsDataAutoTrackHelper.trackDialog(di, i)
    }
}
