/*
 * Shows a list of StudentModel rows, each with avatar, nickname, days followed, total reward and a
 * level badge looked up from fansType through UserRoomLevelUtil.
 */
package com.bellevik.live.modules.teacher.ui.adapter

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bellevik.live.R
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemStudentInfoBinding
import com.bellevik.live.model.StudentModel
import com.bellevik.live.modules.main.live.common.UserRoomLevelUtil
import com.bellevik.live.utils.glide.GlideUtils

class StudentListAdapter(mContext: Context) : BaseRecycleAdapter<StudentModel>(mContext) {

    override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ItemStudentInfoBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup, false
        )
        return StudentViewHolder(binding)
    }

    inner class StudentViewHolder(private val mBinding: ItemStudentInfoBinding) :
        BaseViewHolder(mBinding.root) {

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            // The cast throws if the list holds anything other than a StudentModel.
            val model = data as StudentModel
            GlideUtils.loadImage(mContext,model.avatar,R.drawable.ic_default_avatar,mBinding.ivAvatar)
            mBinding.tvAttentionNum.text="已关注${model.followDays}天"
            mBinding.tvName.text=model.nickName
            // Html.fromHtml renders the reward amount in a larger, colored font inside the label.
            mBinding.tvReward.text=Html.fromHtml("累计打赏:<font color=#EE5849><big>${model.rewardCount}元</big></font>")
            // Clears the badge first because holders are recycled; without it, a student whose
            // fansType has no level model would keep the previous row's badge.
            mBinding.ivFlag.setImageResource(0)
            val levelModel = UserRoomLevelUtil.getLevelModel(model.fansType)
            levelModel?.let {
                GlideUtils.loadImage(mContext, it.url, 0, mBinding.ivFlag)
            }
        }

    }

}
