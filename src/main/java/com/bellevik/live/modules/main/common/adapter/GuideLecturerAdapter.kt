/*
 * Shows lecturers as a multi-choice list in which each row shows an avatar, a name, titles and a
 * follower count, plus a checked or unchecked marker taken from the model's isChecked flag. A tap
 * flips that flag, reports the tapped position to the listener set through setOnCheckedListener,
 * and redraws all rows. checkAll and clearAll set the flag on every item and redraw without
 * calling that listener. getCheckedDataList returns the same model objects the adapter shows,
 * filtered to those that are checked.
 */
package com.bellevik.live.modules.main.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bellevik.live.R
import com.bellevik.live.databinding.ItemGuideLecturerBinding
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.model.LecturerModel
import com.bellevik.live.utils.ImageUtil
import com.bellevik.live.utils.glide.GlideUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class GuideLecturerAdapter : RecyclerView.Adapter<GuideLecturerAdapter.BaseViewHolder>() {

    private val dataList = ArrayList<LecturerModel>()
    private var onCheckedListener: ((Int) -> Unit)? = null

    fun setOnCheckedListener(onCheckedListener: (Int) -> Unit) {
        this.onCheckedListener = onCheckedListener
    }

    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun setData(data: LecturerModel?) {

        }
    }

    /**
     * Only references are copied into dataList, so flag changes show up on the caller's objects.
     * An empty argument leaves no rows.
     */
    fun replaceAll(list: ArrayList<LecturerModel>) {
        dataList.clear()
        if (list.size > 0) {
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * The listener is not called here, so a caller that tracks choices through it must update its
     * own state after checkAll or clearAll.
     */
    fun checkAll() {
        dataList.forEach { lecturerModel ->
            lecturerModel.isChecked = true
        }
        notifyDataSetChanged()
    }

    fun clearAll() {
        dataList.forEach { lecturerModel ->
            lecturerModel.isChecked = false
        }
        notifyDataSetChanged()
    }

    fun getCheckedDataList(): ArrayList<LecturerModel> {
        return ArrayList(dataList.filter { it.isChecked })
    }

    inner class LecturerViewHolder(val viewBinding: ItemGuideLecturerBinding) :
        BaseViewHolder(viewBinding.getRoot()) {
        override fun setData(data: LecturerModel?) {
            super.setData(data)
            // The listener is reset before the null check, so a holder bound to null data keeps no
            // listener from an earlier row.
            viewBinding.root.setOnClickListener(null)
            if (data != null) {
                GlideUtils.loadRoundImg(
                    viewBinding.ivAvatar.context,
                    ImageUtil.getScaleUrl(data.avatar, 44, 44),
                    R.drawable.ic_default_avatar,
                    viewBinding.ivAvatar
                )
                viewBinding.tvName.text = data.name
                viewBinding.tvDesc.text = data.titles
                viewBinding.tvFlag.text = data.titles
                viewBinding.tvInfo.text = "${data.followed}位同学和您在一起"
                // tvChecked and tvUncheck always get opposite visibilities. INVISIBLE keeps both
                // views in the layout, so the row size stays the same when it is toggled.
                viewBinding.tvChecked.visibility = if (data.isChecked) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                viewBinding.tvUncheck.visibility = if (data.isChecked) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }

                viewBinding.root.setOnClickListener(MyOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        data.isChecked = !data.isChecked
                        // bindingAdapterPosition is read before notifyDataSetChanged because,
                        // after that call, RecyclerView reports no position for holders until the
                        // next layout pass.
                        onCheckedListener?.invoke(bindingAdapterPosition)
                        notifyDataSetChanged()
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                }))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding =
            ItemGuideLecturerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LecturerViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.setData(dataList[position])
    }
}
