/*
 * Renders the list of users who liked a work. Each LikeViewHolder caches its bound model in
 * setData and fills the avatar, name, badge and time from it. Only the avatar and the name listen
 * for clicks, and either one opens the liker's home page. Unlike the comment list, there are no
 * callbacks and no removal.
 */
package com.bellevik.live.modules.main.ugc.wroks.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bellevik.live.R
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemWorksLikeBinding
import com.bellevik.live.load
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.model.WorksLikeModel
import com.bellevik.live.utils.DateUtils
import com.bellevik.live.utils.ImageUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class WorksLikeAdapter(val context: Context) :
    BaseRecycleAdapter<WorksLikeModel?>(context) {

    /**
     * Returns the seqno of the last loaded like, or null when the list is empty, when the last
     * entry is null or when its seqno is null.
     */
    fun getSeqno(): Long? {
        return if (dataList.size <= 0) {
            null
        } else {
            dataList[dataList.size - 1]?.seqno
        }
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ItemWorksLikeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LikeViewHolder(binding)
    }

    inner class LikeViewHolder(val mBinding: ItemWorksLikeBinding) : BaseViewHolder(mBinding.root), View.OnClickListener {

        /**
         * Set in setData so that onClick reads the row currently bound.
         */
        var model: WorksLikeModel? = null

        /**
         * Only the avatar and the name get listeners; a tap elsewhere on the row reaches no
         * handler here.
         */
        init {
            mBinding.ivLikePic.setOnClickListener(this)
            mBinding.tvLikeName.setOnClickListener(this)
        }
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            if (data is WorksLikeModel) {
                model = data
                val userInfo = data.userInfo
                if (userInfo != null) {
                    mBinding.ivLikePic.load(
                        ImageUtil.getScaleUrl(userInfo.avatar, 36,36),
                        R.drawable.ic_default_avatar
                    )
                    mBinding.tvLikeName.text = userInfo.getName()
                    mBinding.ivUserDesignation.load(userInfo.designationIcon)
                }
                // The time is set even when userInfo is null, from createTime alone.
                mBinding.tvLikeTime.text = DateUtils.formatWorksDate(data.createTime)
            }
        }

        override fun onClick(view: View) {
            when (view.id) {
                // Navigation needs both a bound model and a userInfo with a non-null userId;
                // otherwise the click is only tracked.
                R.id.iv_like_pic,R.id.tv_like_name -> {
                    model?.let {
                        val userInfo = model!!.userInfo
                        if (userInfo != null && userInfo.userId != null) {
                            val userId = model!!.userInfo!!.userId!!
                            // Returning here skips the final tracking call, so the click is
                            // tracked before leaving.
                            if (TextUtils.isEmpty(userId)) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                                return
                            }
                            RouterManager.toUserHomePageActivity(userId)
                        }
                    }

                }
            }
            // Each click that does not take the early return reaches this call, whichever view it
            // came from.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
