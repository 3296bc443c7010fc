/*
 * Installs a click listener that configures the fragment's shared call-up dialog and shows it
 * under the tag "call". It logs each click twice: once as a "oneKeyCall" event and once through
 * the Sensors auto-track helper.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import android.view.View
import com.bellevik.live.modules.main.live.anchor.model.LiveAnchorModel
import com.bellevik.live.utils.shence.SensorsUtil
import com.lzf.easyfloat.interfaces.OnInvokeView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 处理一键召唤按钮的点击事件，并显示召唤对话框。
 */
internal class CallUpClickInvoker(
    private val model: LiveAnchorModel,
    private val fragment: AnchorLivingFragment
) : OnInvokeView {
    override fun invoke(view: View) {
        view.setOnClickListener {
            fragment.mCallUpDialog.apply {
                // The orientation and room ID come from the constructor's model, not from
                // fragment.mLiveAnchorModel.
                screenOrientation = model.screenMode
                setData(model.hsRoomID)
            }.show(fragment.childFragmentManager, "call")

            SensorsUtil.touchClickEvent("oneKeyCall")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
