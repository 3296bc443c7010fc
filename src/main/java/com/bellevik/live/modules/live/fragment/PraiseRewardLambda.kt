/*
 * Handles a chosen reward price. It closes the reward dialog and asks the presenter for a pay
 * order, passing room context as text. It then records an analytics event and a tracking call for
 * the purchase.
 */
package com.bellevik.live.modules.live.fragment

import com.bellevik.live.modules.live.model.ClientConfig
import com.bellevik.live.modules.live.model.LiveModel
import com.bellevik.live.modules.live.model.LiveProductModel
import com.bellevik.live.modules.live.model.RoomModel
import com.bellevik.live.utils.UmengUtil

internal class PraiseRewardLambda(private val room: RoomModel, private val liveModel: LiveModel, private val config: ClientConfig, private val fragment: LiveFragment, private val isAuto: Boolean) : (LiveProductModel.RewardPrice) -> Unit {
    override fun invoke(reward: LiveProductModel.RewardPrice) {
        fragment.mRewardDialog.dismiss()
        val extra = HashMap<String, Any>()
        extra["roomId"] = liveModel.getRoomId()
        extra["auto"] = isAuto
        // Outside full screen the screen mode is sent as 2, and rePlay is 1 whenever the room is
        // not live.
        extra["screenMode"] = if (config.isFullScreen()) room.screenMode else 2
        extra["rePlay"] = if (!room.isLiveIng()) 1 else 0
        // The extras map is sent as its toString() text, and no order is requested if the
        // presenter is null.
        fragment.presenter?.getPayOrder(reward, extra.toString())
        // The event carries two values in this order: trigger (auto or manual) and layout (full or
        // half screen).
        val keyvalues = arrayOfNulls<String>(2)
        keyvalues[0] = if (isAuto) "auto" else "manual"
        keyvalues[1] = if (config.isFullScreen()) "fullScreen" else "halfScreen"
        UmengUtil.onEvent("pay_dialog_click", *keyvalues)
        fragment.mTrackPresenter.onBuyAndGiveAway("active", isAuto)
    }
}
