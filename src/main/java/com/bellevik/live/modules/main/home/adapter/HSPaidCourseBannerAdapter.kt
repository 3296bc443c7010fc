/*
 * Feeds course cards into a banner carousel from the youth banner library. The library calls
 * onCreateHolder to inflate a page and onBindView to fill it, and binding hands off to the
 * holder's setData. setData loads the course cover behind a gray placeholder. Tapping a page opens
 * the live room through RouterManager, using the lecturer code, room id and subject code.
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.youth.banner.adapter.BannerAdapter

/**
 * The constructor receives null as its initial data, so pages come only from data given to the
 * adapter later.
 */
class HSPaidCourseBannerAdapter : BannerAdapter<CourseModel, HSPaidCourseBannerAdapter.BannerViewHolder>(null) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val inflate =  ItemBannerCourseBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return BannerViewHolder(inflate)
    }

    override fun onBindView(holder: BannerViewHolder, data: CourseModel, position: Int, size: Int) {
        holder.setData(data, position, size)
    }

    inner class BannerViewHolder(private val mBinding: ItemBannerCourseBinding): RecyclerView.ViewHolder(mBinding.root) {

        fun setData(entity: CourseModel, position: Int, size: Int) {
            mBinding.apply {
                // A new listener is set on each bind and replaces the old one, so a recycled page
                // always opens the course it shows now. The analytics click is recorded after
                // routing starts.
                mBinding.root.setOnClickListener {
                    RouterManager.toLiveActivity(entity.lecturer.code,entity.roomId,entity.subjectCode, "homeBanner")
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                GlideUtils.loadImageShade(mBinding.root.context,entity.coverImg,R.drawable.shape_placeholder_gray,mBinding.ivImage)
            }
        }
    }

}
