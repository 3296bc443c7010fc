/*
 * Shows categories the user can toggle, keeping the checked state on the model objects themselves.
 * A tap flips the model's isChecked and rebinds every row so each root view's selected state
 * matches. It then calls change, which counts the checked models and passes the total to the
 * listener set by setOnCheckedCountListener. getCheckedDataList later collects the checked models
 * in list order.
 */
package com.bellevik.live.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.databinding.ItemGuideCategoryBinding
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.model.CategorySKUBean
import com.bellevik.live.utils.GlideImageUtil
import java.util.ArrayList

class GuideCategoryAdapter : RecyclerView.Adapter<GuideCategoryAdapter.BaseViewHolder>() {

    /**
     * Null until set; change still counts in that case but reports to no one.
     */
    private var onCheckedCountListener: ((selectedCount: Int) -> Unit)? = null

    fun setOnCheckedCountListener(onCheckedCountListener: (selectedCount: Int) -> Unit) {
        this.onCheckedCountListener = onCheckedCountListener
    }

    private val dataList = ArrayList<CategorySKUBean.CategorySKUModel>()

    /**
     * The adapter keeps the same model objects the caller passed, so toggles made here show up in
     * the caller's objects too.
     */
    fun replaceAll(list: ArrayList<CategorySKUBean.CategorySKUModel>) {
        dataList.clear()
        if (list.size > 0) {
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Recounts the whole list on each call rather than tracking changes. For example, three models
     * with two checked invoke the listener with 2.
     */
    fun change() {
        var count = 0
        dataList.forEach {
            if (it.isChecked) {
                count++
            }
        }

        onCheckedCountListener?.invoke(count)
    }

    /**
     * Returns a new list, so changing it leaves the adapter rows alone, though its elements are
     * the adapter's own models.
     */
    fun getCheckedDataList(): ArrayList<CategorySKUBean.CategorySKUModel> {
        val list = ArrayList<CategorySKUBean.CategorySKUModel>()
        dataList.forEach {
            if (it.isChecked) {
                list.add(it)
            }
        }
        return list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ItemGuideCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.setData(dataList[position])
    }

    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun setData(model: CategorySKUBean.CategorySKUModel?) {

        }
    }

    inner class CategoryViewHolder(val viewBinding: ItemGuideCategoryBinding) : BaseViewHolder(viewBinding.root) {
        override fun setData(model: CategorySKUBean.CategorySKUModel?) {
            super.setData(model)
            // Clears any listener left from the row this recycled holder showed before, so a null
            // model yields a row that ignores taps.
            viewBinding.root.setOnClickListener(null)
            model?.let { model ->
                GlideImageUtil.setImage(viewBinding.root.context, model.picture, viewBinding.ivImage, 0)
                viewBinding.tvName.text = model.name
                viewBinding.root.isSelected = model.isChecked
                viewBinding.root.setOnClickListener(MyOnClickListener {
                    model.isChecked = !model.isChecked
                    // Rebinds all rows rather than only this one, and change then reports the new
                    // count.
                    notifyDataSetChanged()
                    change()
                })
            }
        }
    }

}
