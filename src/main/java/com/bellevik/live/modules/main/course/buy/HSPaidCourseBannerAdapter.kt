/*
 * Binds course models to banner pages: onCreateHolder inflates one item binding per page, and
 * onBindView hands each model to its holder. The holder loads the cover image over a gray
 * placeholder. It also makes the whole page open the live screen for that course's lecturer, room
 * and subject, tagged as coming from the home banner.
 */
package com.bellevik.live.modules.main.course.buy

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bellevik.live.R
import com.bellevik.live.databinding.ItemBannerCourseBinding
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.model.CourseModel
import com.bellevik.live.utils.glide.GlideUtils
import com.youth.banner.adapter.BannerAdapter

class HSPaidCourseBannerAdapter : BannerAdapter<CourseModel, HSPaidCourseBannerAdapter.BannerViewHolder>(null) {


    inner class BannerViewHolder (private val mBinding: ItemBannerCourseBinding) : RecyclerView.ViewHolder(mBinding.root){

        fun setData(model: CourseModel, position: Int, size: Int) {
            // 点击事件
            mBinding.root.setOnClickListener {
                RouterManager.toLiveActivity(
                    model.lecturer.code,
                    roomId = model.roomId,
                    subjectCode = model.subjectCode,
                    clickFrom = "homeBanner"
                )
            }
            GlideUtils.loadImageShade(
                mBinding.root.context, model.coverImg, R.drawable.shape_placeholder_gray, mBinding.ivImage
            )

        }

    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder{
        // attachToParent is false because the RecyclerView adds the item view itself.
        return BannerViewHolder(ItemBannerCourseBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindView(holder: BannerViewHolder, data: CourseModel, position: Int, size: Int) {
        holder.setData(data, position, size)
    }
}
