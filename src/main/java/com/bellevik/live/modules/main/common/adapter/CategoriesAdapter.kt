/*
 * Binds course entries to rows that show an author avatar, a title, lecturer titles and an update
 * count, and forwards each row tap to onItemClick. Apart from the list it is given, it keeps no
 * state: there is no selection and no change tracking.
 */
package com.bellevik.live.modules.main.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bellevik.live.R
import com.bellevik.live.databinding.ItemAllCategoriesBinding
import com.bellevik.live.listener.OnItemClickListener
import com.bellevik.live.model.MyCourseBean
import com.bellevik.live.utils.ImageUtil
import com.bellevik.live.utils.glide.GlideUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class CategoriesAdapter(
    private val dataList: List<MyCourseBean.DataBean>,
    val onItemClick: OnItemClickListener?
) : RecyclerView.Adapter<CategoriesAdapter.MyViewHold>() {

    class MyViewHold(commentBinding: ItemAllCategoriesBinding) :
        RecyclerView.ViewHolder(commentBinding.getRoot()) {
        var image: ImageView
        var title: TextView
        var desc: TextView
        var tvCourseNum: TextView
        var root: ConstraintLayout

        init {
            image = commentBinding.image
            title = commentBinding.title
            desc = commentBinding.tvDesc
            tvCourseNum = commentBinding.tvCourseNum
            root = commentBinding.root
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHold {
        val commentBinding: ItemAllCategoriesBinding = ItemAllCategoriesBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false
        )
        return MyViewHold(commentBinding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: MyViewHold, position: Int) {
        val bean = dataList[position]

        // The avatar URL passes through ImageUtil.getScaleUrl with 75 by 75 before loading, and
        // the gray shape is passed to GlideUtils as the placeholder.
        GlideUtils.loadImageShade(
            holder.image.context,
            ImageUtil.getScaleUrl(bean.authorAvatar, 75, 75),
            R.drawable.shape_placeholder_gray,
            holder.image
        )

        holder.title.text = bean.title
        holder.desc.text = bean.lecturerTitles
        // The course count from the bean is placed inside a fixed text, so a count of 12 shows the
        // number 12 within that phrase.
        holder.tvCourseNum.text = "已更新${bean.courseNumber}节课"

        // A new listener is set on every bind and captures this bind's position. onItemClick
        // receives that position together with the tapped row view.
        holder.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onItemClick?.onItemClick(v, position)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

        })
    }

}
