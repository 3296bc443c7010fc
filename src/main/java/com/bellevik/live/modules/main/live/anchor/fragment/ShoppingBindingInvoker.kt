/*
 * Sets a click handler on the shopping layout's root view. On click, it shows the fragment's
 * shared shopping dialog under the tag "shopping" with the room ID and screen mode. It then sends
 * a sell-cart click event carrying the model's jsonObject and records the view click with Sensors.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import com.bellevik.live.databinding.LayoutAnchorLiveShoppingBinding
import com.bellevik.live.utils.shence.SensorsUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 处理购物车按钮的点击操作，显示购物对话框，并记录相关数据。
 */
internal class ShoppingBindingInvoker(private val fragment: AnchorLivingFragment) :
    (LayoutAnchorLiveShoppingBinding) -> Unit {
    override fun invoke(binding: LayoutAnchorLiveShoppingBinding) {
        binding.root.setOnClickListener {
            fragment.mShoppingDialog.apply {
                setData(fragment.mLiveAnchorModel.hsRoomID, fragment.mLiveAnchorModel.screenMode)
            }.show(fragment.childFragmentManager, "shopping")

            SensorsUtil.trackAppEvent(
                "click_app_studio_anchor_sellCart_btn",
                fragment.mLiveAnchorModel.jsonObject
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
