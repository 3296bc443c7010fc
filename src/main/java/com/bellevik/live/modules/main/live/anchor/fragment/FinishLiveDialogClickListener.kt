/*
 * Dialog click listener that only forwards each click, with its dialog and button index, to the
 * Sensors Data auto-track helper.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import android.content.DialogInterface

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

internal object FinishLiveDialogClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }
}
