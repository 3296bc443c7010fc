/*
 * Turns a gift pick into a send action: invoking it with a RoomGiftModel builds a reward message
 * from that gift and the model's isBarrage flag, then passes it to the fragment's sendMessage.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.live.audience.model.RoomGiftModel
import com.bellevik.live.modules.main.live.audience.utils.MessageUtil

/**
 * 直播间点赞礼物回调 Lambda
 * 将选中的礼物构建成打赏消息并发送
 */
internal class PraiseRewardLambda(
    private val liveModel: LiveAudienceModel,
    private val fragment: LiveFragment
) : (RoomGiftModel) -> Unit {
    override fun invoke(gift: RoomGiftModel) {
        fragment.sendMessage(
            MessageUtil.buildRewardV2(
                gift,
                liveModel.isBarrage
            )
        )
    }
}
