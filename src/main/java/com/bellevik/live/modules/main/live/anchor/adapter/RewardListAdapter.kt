/*
 * RecyclerView adapter for the reward ranking list built from FansModel items. The first three
 * positions show a rank badge image and later positions show a rank number. Each row also shows
 * avatar, nickname, fans level icon and the reward amount formatted as yuan.
 */
package com.bellevik.live.modules.main.live.anchor.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup

import com.bellevik.live.R
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemRewardBinding
import com.bellevik.live.invisible
import com.bellevik.live.modules.main.live.anchor.model.FansModel
import com.bellevik.live.modules.main.live.common.UserRoomLevelUtil
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.visible

import java.text.DecimalFormat

class RewardListAdapter(private val context: Context) : BaseRecycleAdapter<FansModel?>(context) {
    /**
     * Badge images for ranks one to three, chosen by row position in setData.
     */
    private val rank_1 = "https://cdn.example/micro/audience/rank-1.png"
    private val rank_2 = "https://cdn.example/micro/audience/rank-2.png"
    private val rank_3 = "https://cdn.example/micro/audience/rank-3.png"

    override fun replaceAll(list: Collection<FansModel?>?) {
        super.replaceAll(list)
    }

    override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        val itemBinding = ItemRewardBinding.inflate(LayoutInflater.from(viewGroup.context),viewGroup,false)
        return MyViewHolder(itemBinding)
    }

    inner class MyViewHolder(val mBinding: ItemRewardBinding) : BaseViewHolder(mBinding.root) {
        var model: FansModel? = null

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)

            model = data as FansModel
            if (model != null) {
                // Positions 0 to 2 use the badge image, and from position 3 the number is position
                // + 1, so position 3 shows "4".
                if(position > 2){
                    mBinding.ivRank.invisible()
                    mBinding.tvRank.visible()
                    mBinding.tvRank.text = (position + 1).toString()
                }else{
                    mBinding.ivRank.visible()
                    mBinding.tvRank.invisible()
                }

                // There is no branch for positions above 2, where the badge view is hidden anyway.
                when(position){
                    0 -> GlideUtils.loadImage(context, rank_1, R.drawable.ic_default_avatar, mBinding.ivRank)
                    1 -> GlideUtils.loadImage(context, rank_2, R.drawable.ic_default_avatar, mBinding.ivRank)
                    2 -> GlideUtils.loadImage(context, rank_3, R.drawable.ic_default_avatar, mBinding.ivRank)
                }

                GlideUtils.loadImage(context, model?.avatar, R.drawable.ic_default_avatar, mBinding.ivAvatar)
                mBinding.tvName.text = model?.nickName

                // The level comes from the nested fans model, and a level of 0 or no matching
                // model hides the icon below.
                val levelModel = UserRoomLevelUtil.getLevelModel(model!!.fans.fansLevel)

                if(levelModel != null && levelModel.level > 0){
                    mBinding.ivLevel.visible()
                    GlideUtils.loadImage(mBinding.root.context, levelModel.url, 0, mBinding.ivLevel)
                }else{
                    mBinding.ivLevel.invisible()
                }

                // rewardFee is divided by 100 for display, with null treated as 0, so 1234 becomes
                // 12.34.
                val reward = (model?.rewardFee?:0) / 100f
                // The pattern keeps at least one integer digit and exactly two decimals, so a fee
                // of 5 shows as "0.05" and 0 shows as "0.00".
                val decimalFormat = DecimalFormat("#0.00")
                val amount = decimalFormat.format(reward).toString()
                // The amount sits in font and big tags, so it renders as a larger, coloured span
                // after the label.
                mBinding.tvMoney.text = Html.fromHtml("打赏金额 <font color=#FF4837><big>${amount}元</big></font>")
            }
        }
    }
}
