/*
 * RecyclerView adapter listing lottery winners from IMLottery.PrizeWinUserModel items, with each
 * row showing rank, round avatar, user name and prize name.
 */
package com.bellevik.live.modules.main.live.anchor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.bellevik.live.R
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemPrizeInfoBinding
import com.bellevik.live.modules.main.live.common.model.msg.IMLottery
import com.bellevik.live.utils.glide.GlideUtils

/**
 * Holds nullable winner models, and rows are bound in list order, so the position doubles as the
 * displayed rank.
 */
class PrizeDetailAdapter(private val context: Context) : BaseRecycleAdapter<IMLottery.PrizeWinUserModel?>(context) {
    override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        val itemBinding = ItemPrizeInfoBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup,
            false
        )
        return PrizeViewHolder(itemBinding)
    }

    inner class PrizeViewHolder(val mBinding: ItemPrizeInfoBinding) : BaseViewHolder(mBinding.root) {
        var model: IMLottery.PrizeWinUserModel? = null
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)

            model = data as IMLottery.PrizeWinUserModel
            if (model != null) {
                // Rank is 1-based, so the row at position 0 shows "1".
                mBinding.tvOrderNo.text = (position + 1).toString()
                GlideUtils.loadRoundImg(context,model?.userAvatar,R.drawable.ic_default_avatar,mBinding.ivHead)
                mBinding.tvUsername.text = model?.userName
                // When the winner has no prize product or its name is null, the literal text
                // "null" is shown.
                mBinding.tvPrize.text = model?.winProduct?.prizeProductName ?: "null"
            }
        }

    }
}
