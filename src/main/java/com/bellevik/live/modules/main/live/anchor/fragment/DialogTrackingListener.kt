/*
 * A shared, stateless click listener that only reports the dialog and the pressed button to
 * Sensors; KickOutDialogAction uses it as the Cancel handler.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import android.content.DialogInterface
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 直播间踢出用户的对话框监听器
 */
internal object DialogTrackingListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }
}
