/*
 * Shares to WeChat through GlobalShareUtil when onShare fires. It passes the caller's parameter
 * map, the card type read from the shared IntRef at share time and not when the listener was
 * built, the room, and a true flag.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.modules.main.live.audience.model.RoomModel
import com.bellevik.live.listener.ShareListener
import com.bellevik.live.utils.share.GlobalShareUtil
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlin.jvm.internal.Ref

/**
 * 小程序分享监听器
 * 处理微信小程序分享功能，使用自定义的 map 构建分享参数
 */
internal class ShareMiniListener(
    private val map: MutableMap<String, String>,
    private val actionCardType: Ref.IntRef,
    private val room: RoomModel,
    private val fragment: LiveFragment
) : ShareListener {
    override fun onShare() {
        GlobalShareUtil.share(
            fragment.liveActivity, map, SHARE_MEDIA.WEIXIN,
            actionCardType.element, room, true
        )
    }
}
