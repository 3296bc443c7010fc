/*
 * Binding setter that writes the held model's share count into tvShareCount with a fixed suffix,
 * so a count of 12 shows as "12次分享".
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import com.bellevik.live.databinding.LayLiveShareListBinding
import com.bellevik.live.modules.main.live.anchor.model.ShareDataModel

internal class ShareCountTextSetter(private val shareData: ShareDataModel) :
    (LayLiveShareListBinding) -> Unit {
    override fun invoke(binding: LayLiveShareListBinding) {
        binding.tvShareCount.text = "${shareData.shareCount}次分享"
    }
}
