/*
 * Stores the chosen share type in the shared IntRef so the result listener can read it later, and
 * minimizes the live activity first when the type is 1.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.utils.share.LiveShareListener
import kotlin.jvm.internal.Ref

/**
 * 分享类型选择监听器
 * 选择类型 1 时最小化直播页，并记录所选类型
 */
internal class ShareTypeListener(
    private val liveModel: LiveAudienceModel,
    private val typeIndex: Ref.IntRef,
    private val fragment: LiveFragment
) : LiveShareListener {
    override fun onSuccess(type: Int) {
        if (type == 1) {
            fragment.liveActivity?.minimize()
        }
        typeIndex.element = type
    }
}
