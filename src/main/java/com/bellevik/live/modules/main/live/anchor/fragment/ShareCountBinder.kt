/*
 * Refreshes the share-count label from an IMShareList message. For example, a shareCount of 12
 * becomes "12次分享". Any other IMBase makes the cast throw.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import com.bellevik.live.databinding.LayLiveShareListBinding
import com.bellevik.live.modules.main.live.common.model.msg.IMBase
import com.bellevik.live.modules.main.live.common.model.msg.IMShareList

/**
 * <pre>
 *     desc   : 分享次数刷新
 * </pre>
 */
class ShareCountBinder(
    private val model: IMBase,
) : (LayLiveShareListBinding) -> Unit {

    override fun invoke(binding: LayLiveShareListBinding) {
        binding.tvShareCount.text = "${(model as IMShareList).shareCount}次分享"
    }
}
