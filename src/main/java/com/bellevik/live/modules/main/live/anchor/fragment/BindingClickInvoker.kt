/*
 * Installs a click listener on the given view. On click, it fills the fragment's shared binding
 * dialog with the room ID and screen mode, shows it under the tag "binding" and reports the click
 * to Sensors auto-tracking.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import android.view.View
import com.lzf.easyfloat.interfaces.OnInvokeView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 处理绑定按钮的点击事件，并显示绑定对话框。
 */
internal class BindingClickInvoker(private val fragment: AnchorLivingFragment) : OnInvokeView {
    override fun invoke(view: View) {
        view.setOnClickListener {
            fragment.mBindingDialog.apply {
                setData(fragment.mLiveAnchorModel.hsRoomID, fragment.mLiveAnchorModel.screenMode)
            }.show(fragment.childFragmentManager, "binding")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
