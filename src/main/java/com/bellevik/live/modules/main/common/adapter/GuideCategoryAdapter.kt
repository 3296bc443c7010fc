/*
 * Shows category options as a multi-choice list in which each row flips the isChecked flag on its
 * own model object. replaceAll fills the adapter's own list. After a tap, every row is redrawn,
 * and change() counts the checked items and passes that count to the listener set through
 * setOnCheckedCountListener. getCheckedDataList returns the items whose flag is set.
 */
package com.bellevik.live.modules.main.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bellevik.live.databinding.ItemGuideCategoryBinding
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.model.CategorySKUBean
import com.bellevik.live.utils.glide.GlideUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class GuideCategoryAdapter : RecyclerView.Adapter<GuideCategoryAdapter.BaseViewHolder>() {

    private val dataList = ArrayList<CategorySKUBean.CategorySKUModel>()
    /**
     * Receives the number of checked items after each tap. Whatever nullable value it returns is
     * ignored.
     */
    private var onCheckedCountListener: ((Int) -> Unit?)? = null

    fun setOnCheckedCountListener(onCheckedCountListener: (Int) -> Unit?) {
        this.onCheckedCountListener = onCheckedCountListener
    }

    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun setData(data: CategorySKUBean.CategorySKUModel?) {

        }
    }

    /**
     * Only the references are copied into dataList, so the model objects are shared, and tapping a
     * row also changes the items the caller passed in. An empty argument just clears the rows.
     */
    fun replaceAll(list: ArrayList<CategorySKUBean.CategorySKUModel>) {
        dataList.clear()
        if (list.size > 0) {
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Example: with three items of which two are checked, the listener receives 2. If no listener
     * has been set, nothing happens.
     */
    fun change() {
        val count = dataList.filter { it.isChecked }.size
        onCheckedCountListener?.invoke(count)
    }

    fun getCheckedDataList(): ArrayList<CategorySKUBean.CategorySKUModel> {
        // Returns a new list that holds the same model objects, in display order.
        return ArrayList(dataList.filter { it.isChecked })
    }

    inner class CategoryViewHolder(val viewBinding: ItemGuideCategoryBinding) :
        BaseViewHolder(viewBinding.getRoot()) {
        override fun setData(data: CategorySKUBean.CategorySKUModel?) {
            super.setData(data)
            // The old listener is cleared before the null check, so a recycled holder bound to
            // null data cannot toggle the item it showed before.
            viewBinding.root.setOnClickListener(null)
            if (data != null) {
                GlideUtils.loadImage(viewBinding.root.context, data.picture, 0, viewBinding.ivImage)
                viewBinding.tvName.text = data.name
                viewBinding.root.isSelected = data.isChecked
                viewBinding.root.setOnClickListener(MyOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The order is: flip the flag on the model, rebind every row so isSelected
                        // follows it, then report the new checked count.
                        data.isChecked = !data.isChecked
                        notifyDataSetChanged()
                        change()
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }
                }))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding =
            ItemGuideCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.setData(dataList[position])
    }
}
