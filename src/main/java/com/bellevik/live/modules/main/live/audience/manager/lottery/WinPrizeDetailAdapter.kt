/*
 * Renders one row per lottery winner, showing avatar, name and prize product name. getViewHolder
 * inflates the row binding against the parent without attaching it, and the base adapter hands
 * each row's item to setData.
 */
package com.bellevik.live.modules.main.live.audience.manager.lottery

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bellevik.live.R
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemLiveLotteryWinningBinding
import com.bellevik.live.load
import com.bellevik.live.modules.main.live.common.model.msg.IMLottery

class WinPrizeDetailAdapter(context: Context): BaseRecycleAdapter<IMLottery.PrizeWinUserModel>(context) {
    override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        return PrizeViewHolder(ItemLiveLotteryWinningBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
    }

    inner class PrizeViewHolder(val mBinding: ItemLiveLotteryWinningBinding) : BaseViewHolder(mBinding.root) {
        var model: IMLottery.PrizeWinUserModel? = null
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            // data must be a non-null PrizeWinUserModel, because this cast throws on null or on
            // any other type.
            model = data as IMLottery.PrizeWinUserModel
            model?.let {
                mBinding.ivUserAvatar.load(it.userAvatar, R.drawable.ic_default_avatar)
                mBinding.tvUserName.text = it.userName
                // A null winProduct sets empty text, so a recycled row never keeps the previous
                // winner's prize name.
                mBinding.tvUserLottery.text = it.winProduct?.prizeProductName ?: ""
            }
        }
    }
}
