/*
 * Supplies the pages of a banner carousel from CourseModel items. The BannerAdapter base calls
 * onCreateHolder to inflate a course layout and onBindView for each item, which hands off to the
 * holder's setData. setData loads the cover with a gray placeholder and sets a tap handler that
 * opens the live screen for that course.
 */
package com.bellevik.live.modules.main.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bellevik.live.R
import com.bellevik.live.databinding.ItemBannerCourseBinding
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.model.CourseModel
import com.bellevik.live.utils.glide.GlideUtils
import com.youth.banner.adapter.BannerAdapter

class HSBannerAdapter : BannerAdapter<CourseModel, HSBannerAdapter.BannerViewHolder>(null) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemBannerCourseBinding.inflate(inflater, parent, false)
        return BannerViewHolder(binding)
    }

    override fun onBindView(holder: BannerViewHolder, data: CourseModel, position: Int, size: Int) {
        holder.setData(data, position, size)
    }

    inner class BannerViewHolder(private val mBinding: ItemBannerCourseBinding) : RecyclerView.ViewHolder(mBinding.root) {
        fun setData(model: CourseModel, position: Int, size: Int) {
            // The listener is replaced on every bind, so a recycled page always opens the course
            // it currently shows.
            mBinding.root.setOnClickListener {
                // -1 when the course is neither live nor a playback
                val screenMode = if (model.isLiveIng || model.isPlayback) model.screenMode else -1
                // The source string "homeBanner" is passed with the course's lecturer code, room
                // id and subject code.
                RouterManager.toLiveActivity(model.lecturer.code, model.roomId, model.subjectCode, "homeBanner", screenMode)
            }
            GlideUtils.loadImageShade(mBinding.root.context, model.coverImg, R.drawable.shape_placeholder_gray, mBinding.ivImage)
        }
    }
}
