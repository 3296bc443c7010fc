/*
 * Maps the checked environment radio button to setEvn, then clears web cookies and local storage
 * and restarts the app.
 */
package com.bellevik.live.debug

import android.widget.RadioGroup

import com.bellevik.live.R
import com.bellevik.live.utils.Utils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

internal class EnvCheckedChangeListener(private val debugActivity: DebugActivity) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.evn_api -> debugActivity.setEvn("api")
            R.id.evn_beta -> debugActivity.setEvn("beta")
            R.id.evn_dev -> debugActivity.setEvn("debug")
            else -> {
            }
        }
        // These three steps run for any checked id, even one that none of the branches above
        // matches.
        Utils.clearWebViewCookie(debugActivity)
        Utils.clearLocalStorage()
        Utils.restartApp(debugActivity)
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }
}
