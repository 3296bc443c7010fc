/*
 * Binds each RewardLecturerModel in a horizontal medal strip to one cell with a rounded avatar,
 * the name and an optional level badge. Tapping a cell opens that lecturer's home page by lecCode
 * and reports the click to the analytics tracker. Rows whose data is not a RewardLecturerModel are
 * left unbound.
 */
package com.bellevik.live.modules.main.me.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bellevik.live.R
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemUserHpMedalCellBinding
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.model.RewardLecturerModel
import com.bellevik.live.modules.main.live.common.UserRoomLevelUtil
import com.bellevik.live.utils.glide.GlideUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class MedalAdapter(context: Context) : BaseRecycleAdapter<RewardLecturerModel?>(context) {

    override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ItemUserHpMedalCellBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return MedalViewHolder(binding)
    }

    inner class MedalViewHolder(val mBinding: ItemUserHpMedalCellBinding) : BaseViewHolder(mBinding.root) {
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            if (data is RewardLecturerModel) {
                // The listener is set again on each bind, so it always captures the data of the
                // current row.
                mBinding.root.setOnClickListener { v: View? ->
                    RouterManager.toUserHomePageActivity(data.lecCode)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                GlideUtils.loadRoundImg(mContext, data.lecAvatar, R.drawable.ic_default_avatar, mBinding.ivAvatar)
                mBinding.tvName.text = data.lecName
                // The badge is cleared first because a recycled cell would otherwise keep the
                // previous lecturer's badge when getLevelModel returns null for this fansTag.
                mBinding.ivFlag.setImageResource(0)
                UserRoomLevelUtil.getLevelModel(data.fansTag)?.let {
                    GlideUtils.loadImage(mContext, it.url, 0, mBinding.ivFlag)
                }
            }
        }
    }
}
