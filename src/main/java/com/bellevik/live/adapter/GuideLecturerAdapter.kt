/*
 * Shows lecturers as checkable rows with avatar, name, titles and a follower line, and keeps each
 * row's checked state in the isChecked flag on its model. replaceAll loads the models, checkAll
 * and clearAll set every flag at once, and tapping a row flips that row's flag, reports its
 * position to the listener from setOnCheckedListener, and redraws. getCheckedDataList then
 * collects the checked models in list order. The adapter holds the same model objects the caller
 * passed in, so the caller's models see these flag changes too.
 */
package com.bellevik.live.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.R
import com.bellevik.live.databinding.ItemGuideLecturerBinding
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.model.LecturerModel
import com.bellevik.live.utils.GlideImageUtil
import com.bellevik.live.utils.ImageUtil

class GuideLecturerAdapter : RecyclerView.Adapter<GuideLecturerAdapter.BaseViewHolder>() {

    /**
     * Holds the shown models; replaceAll copies the references into it, so later changes to the
     * caller's list do not reach it.
     */
    private val dataList = arrayListOf<LecturerModel>()

    private var onCheckedListener: ((index: Int) -> Unit)? = null

    fun setOnCheckedListener(onCheckedListener: ((index: Int) -> Unit)) {
        this.onCheckedListener = onCheckedListener
    }

    /**
     * Clearing comes first, so an empty list leaves the adapter showing no rows.
     */
    fun replaceAll(list: ArrayList<LecturerModel>) {
        dataList.clear()
        if (list.size > 0) {
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun checkAll() {
        dataList.forEach {
            it.isChecked = true
        }
        notifyDataSetChanged()
    }

    fun clearAll() {
        dataList.forEach {
            it.isChecked = false
        }
        notifyDataSetChanged()
    }

    /**
     * Returns a new list in display order; it is empty when nothing is checked.
     */
    fun getCheckedDataList(): ArrayList<LecturerModel> {
        val checkedList = arrayListOf<LecturerModel>()
        dataList.forEach {
            if (it.isChecked) {
                checkedList.add(it)
            }
        }
        return checkedList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewBinding =
            ItemGuideLecturerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LecturerViewHolder(viewBinding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.setData(dataList[position])
    }

    /**
     * The base setData does nothing; only LecturerViewHolder is ever created here.
     */
    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun setData(model: LecturerModel?) {}
    }

    /**
     * Inner so the click handler can reach onCheckedListener and notifyDataSetChanged on the
     * adapter.
     */
    inner class LecturerViewHolder(val viewBinding: ItemGuideLecturerBinding) :
        BaseViewHolder(viewBinding.root) {
        override fun setData(model: LecturerModel?) {
            super.setData(model)
            // Removing the old listener first means a recycled row bound to a null model keeps no
            // click handler from its previous item.
            viewBinding.root.setOnClickListener(null)
            model?.let {
                GlideImageUtil.displayImage(ImageUtil.getScaleUrl(it.avatar, 44, 44),
                    R.drawable.ic_default_avatar,
                    viewBinding.ivAvatar)
                viewBinding.tvName.text = it.name
                viewBinding.tvDesc.text = it.titles
                viewBinding.tvFlag.text = it.titles
                viewBinding.tvInfo.text = "${it.followed}位同学和您在一起"

                // The two markers always have opposite visibility, and INVISIBLE keeps their space
                // so the row layout does not shift.
                viewBinding.tvChecked.visibility = if (it.isChecked) View.VISIBLE else View.INVISIBLE
                viewBinding.tvUncheck.visibility = if (it.isChecked) View.INVISIBLE else View.VISIBLE
                viewBinding.root.setOnClickListener(MyOnClickListener(View.OnClickListener { _ ->
                    it.isChecked = !(it.isChecked)
                    // The flag is flipped before the listener runs, so a listener calling
                    // getCheckedDataList already sees the new state.
                    onCheckedListener?.invoke(bindingAdapterPosition)
                    notifyDataSetChanged()
                }))
            }
        }
    }

}
