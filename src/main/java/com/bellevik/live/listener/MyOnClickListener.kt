/*
 * Wraps a click listener and drops any click within 600 ms of the last accepted one. Every click,
 * dropped or not, is still reported to Sensors Data tracking.
 */
package com.bellevik.live.listener

import android.os.SystemClock
import android.view.View
import android.view.View.OnClickListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 自定义防止连点点击事件
 *
 */
open class MyOnClickListener(private val listener: OnClickListener) : OnClickListener {
    private var clickTime: Long = 0
    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (Math.abs(now - clickTime) < 600) { //表示当前还在连点状态，则直接屏蔽连点事件
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // Only accepted clicks reset the window: clicks at 1000, 1400 and 1650 ms pass, drop, then
        // pass.
        clickTime = now
        listener.onClick(v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
