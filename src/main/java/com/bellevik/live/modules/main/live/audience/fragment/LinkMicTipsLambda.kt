/*
 * Fills the link-mic tips layout with up to two user avatars and the count of free slots.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.R
import com.bellevik.live.databinding.LayoutLiveLinkmicTipsBinding
import com.bellevik.live.load
import com.bellevik.live.model.LinkMicUsersModel

class LinkMicTipsLambda(
    val list: ArrayList<LinkMicUsersModel.LinkMicUser>
) : (LayoutLiveLinkmicTipsBinding) -> Unit {

    override fun invoke(mBinding: LayoutLiveLinkmicTipsBinding) {
        // Both images are reset to the default avatar first, so an empty slot never keeps a
        // previous user's picture.
        mBinding.ivUser1.load(R.drawable.ic_default_avatar)
        mBinding.ivUser2.load(R.drawable.ic_default_avatar)
        if (list.size >= 1) {
            mBinding.ivUser1.load(list[0].avatar, R.drawable.ic_default_avatar)
        }
        if (list.size == 2) {
            mBinding.ivUser2.load(list[1].avatar, R.drawable.ic_default_avatar)
        }
        // Free slots are 2 minus the list size. For example, one user gives 空位：1 and an empty list
        // gives 空位：2.
        mBinding.tvSurplus.text = "空位：${ 2- list.size }"
    }
}
