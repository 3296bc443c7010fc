/*
 * Shows a list of selectable entries, each with an image and a name, and keeps track of how many
 * are selected. replaceAll copies the given beans into the adapter's own list. Each bound row
 * mirrors the bean's isSelected flag, and a tap flips that flag on the bean itself. After each
 * bind and each tap, change() counts the selected beans and passes the count to the listener.
 * getCheckedDataList then returns the selected beans in display order.
 */
package com.bellevik.live.modules.main.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.databinding.ItemGuideCategoryBinding
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.model.AllRootSkuBean.DataBean
import com.bellevik.live.utils.glide.GlideUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class GuideSignUpAdapter : RecyclerView.Adapter<GuideSignUpAdapter.BaseViewHolder>() {

    /**
     * Receives the number of selected beans; while it is null, change() counts but reports to no
     * one.
     */
    private var onCheckedCountListener: ((Int) -> Unit)? = null
    private val dataList = ArrayList<DataBean>()

    fun setOnCheckedCountListener(onCheckedCountListener: (Int) -> Unit) {
        this.onCheckedCountListener = onCheckedCountListener
    }

    /**
     * The caller's list is not kept, but the same bean objects are, so toggling a row also changes
     * isSelected on the caller's beans; an empty list leaves the adapter empty.
     */
    fun replaceAll(list: ArrayList<DataBean>) {
        dataList.clear()
        if (list.size > 0) {
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * For example, 5 beans with 2 selected report 2.
     */
    fun change() {
        var count = 0
        dataList.forEach { if (it.isSelected) count++ }
        onCheckedCountListener?.invoke(count)
    }

    /**
     * Builds a new list on each call, so changing it does not affect the adapter.
     */
    fun getCheckedDataList(): ArrayList<DataBean> {
        val checkedList = ArrayList<DataBean>()
        dataList.forEach {
            if (it.isSelected) checkedList.add(it)
        }
        return checkedList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewBinding = ItemGuideCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(viewBinding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.setData(dataList[position])
    }

    /**
     * The base holder's setData does nothing; only CategoryViewHolder binds views.
     */
    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun setData(model: DataBean?) {}
    }

    inner class CategoryViewHolder constructor(val viewBinding: ItemGuideCategoryBinding) : BaseViewHolder(viewBinding.root) {
        override fun setData(model: DataBean?) {
            super.setData(model)
            // Cleared first so that a recycled row bound with a null model keeps no click handler
            // from its previous item.
            viewBinding.root.setOnClickListener(null)
            model?.apply {
                sku.apply {
                    GlideUtils.loadImage(viewBinding.root.context, skuLogo, 0, viewBinding.ivImage)
                    viewBinding.tvName.text = skuName
                }

                viewBinding.root.isSelected = isSelected
                // Runs on every bind, so the listener fires many times while rows scroll into
                // view.
                change()
                viewBinding.root.setOnClickListener(MyOnClickListener { view: View? ->
                    isSelected = !isSelected
                    // Rebinds the whole list rather than just this row, which also reruns setData
                    // and change() for each visible row.
                    notifyDataSetChanged()
                    change()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                })
            }

        }
    }


}
