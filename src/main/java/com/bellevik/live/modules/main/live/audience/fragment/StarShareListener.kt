/*
 * Reacts to the outcome of a star-wish share. Success, error and cancel each maximize the live
 * activity, and only success also asks the presenter to send stars for the current room. The start
 * callback does nothing.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.modules.main.live.audience.model.ApolloConfigModel
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 星愿分享结果监听器
 * 分享成功后发送星愿，失败/取消跳回全屏
 */
class StarShareListener(
    private val liveModel: LiveAudienceModel,
    private val apolloConfig: ApolloConfigModel,
    private val fragment: LiveFragment
) : UMShareListener {

    override fun onResult(platform: SHARE_MEDIA) {
        // 分享成功，跳回全屏
        fragment.liveActivity?.maximize(true)
        // 触发发送星愿接口
        fragment.presenter?.sendStars(liveModel.hsRoomID)
    }

    override fun onError(platform: SHARE_MEDIA, error: Throwable) {
        // 分享失败，跳回全屏
        fragment.liveActivity?.maximize(true)
    }

    override fun onCancel(platform: SHARE_MEDIA) {
        // 取消分享，跳回全屏
        fragment.liveActivity?.maximize(true)
    }

    override fun onStart(platform: SHARE_MEDIA) {}
}
