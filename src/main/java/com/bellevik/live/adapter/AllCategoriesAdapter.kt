/*
 * Shows category names as a single-select list in which exactly one row is highlighted at a time.
 * The index of the highlighted row lives only in the adapter. A click on a different row moves
 * that index, rebinds the old and new rows, and then notifies the optional listener. Binding reads
 * the index to decide each row's drawable and selected state.
 */
package com.bellevik.live.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bellevik.live.R
import com.bellevik.live.databinding.ItemCategoriesBinding
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.listener.OnItemClickListener
import com.bellevik.live.model.CategoriesBean
import com.bellevik.live.utils.log.LogUtils

class AllCategoriesAdapter(
    private val dataList: List<CategoriesBean.DataBean>,
    val onItemClick: OnItemClickListener?
) : RecyclerView.Adapter<AllCategoriesAdapter.MyViewHold>() {

    /**
     * Index of the highlighted row. It starts at 0, so the first category shows as selected before
     * any click, and later clicks only move it, never clear it.
     */
    private var lastSelectPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHold {
        return MyViewHold(
            ItemCategoriesBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: MyViewHold, position: Int) {
        val dataBean = dataList[position]
        holder.root.text = dataBean.name
        holder.root.setOnClickListener(MyOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A click on the row that is already selected is logged and dropped, so
                // onItemClick fires only when the selection actually changes.
                if (lastSelectPosition == position) {
                    LogUtils.d("点击已经选中的 忽略 ${dataBean.name}")
                    return
                }
                // The old index is saved before it is overwritten so both rows get rebound. For
                // example, moving from 0 to 3 calls notifyItemChanged(0) and then
                // notifyItemChanged(3), which removes the mark from row 0 and draws it on row 3.
                val lastSelectPositionT = lastSelectPosition
                lastSelectPosition = position

                notifyItemChanged(lastSelectPositionT)
                notifyItemChanged(position)
                onItemClick?.onItemClick(holder.root, position)
            }
        }))

        // Both branches set the drawable and the selected flag because holders are recycled.
        // Without the else branch, a reused view would keep the left drawable and selected look of
        // the row it last showed.
        if (lastSelectPosition == position) {
            holder.root.setCompoundDrawablesWithIntrinsicBounds(
                holder.root.context.resources.getDrawable(R.drawable.node_tag_black),
                null,
                null,
                null
            )
            holder.root.isSelected = true
        } else {
            holder.root.setCompoundDrawables(null, null, null, null)
            holder.root.isSelected = false
        }
    }

    class MyViewHold(commentBinding: ItemCategoriesBinding) :
        RecyclerView.ViewHolder(commentBinding.root) {
        var root: TextView = commentBinding.root
    }
}
