/*
 * Handles a social share's outcome. On success it maps the type index from the shared IntRef to a
 * page name, maximizes the live activity, posts a user-share message and reports the share for the
 * room. Error and cancel only maximize.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.live.audience.utils.MessageUtil
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlin.jvm.internal.Ref

/**
 * 分享结果监听器实现
 * 最大化状态跳回全屏
 */
class ShareResultListener(
    private val liveModel: LiveAudienceModel,
    private val typeIndex: Ref.IntRef,
    private val fragment: LiveFragment
) : UMShareListener {

    override fun onResult(platform: SHARE_MEDIA) {
        // The work is posted to the UI thread, and nothing runs when the fragment has no activity.
        fragment.activity?.runOnUiThread {
            // Types 1, 2 and 3 have named pages; every other value, including 0, falls back to
            // wechatPeople.
            val sharePage = when (typeIndex.element) {
                1 -> "WeChatMoments"
                2 -> "qqFriend"
                3 -> "SinaWeibo"
                else -> "wechatPeople"
            }
            fragment.liveActivity?.maximize(true)
            fragment.sendMessage(
                MessageUtil.buildUserShare(sharePage)
            )
            fragment.presenter?.userShare(liveModel.hsRoomID)
        }
    }

    override fun onError(platform: SHARE_MEDIA, throwable: Throwable) {
        // 分享失败，跳回全屏
        fragment.liveActivity?.maximize(true)
    }

    override fun onCancel(platform: SHARE_MEDIA) {
        // 取消分享，跳回全屏
        fragment.liveActivity?.maximize(true)
    }

    override fun onStart(platform: SHARE_MEDIA) {}
}
