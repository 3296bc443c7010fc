/*
 * Shows category names as a single-choice list of text rows: the row at lastSelectPosition gets a
 * leading icon and the selected state, and every other row is plain. A tap on another row moves
 * the selection, rebinds only the old and new rows, and then reports the new position to
 * onItemClick. A tap on the row that is already selected is only logged.
 */
package com.bellevik.live.modules.main.common.adapter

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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class AllCategoriesAdapter(
    private val dataList: List<CategoriesBean.DataBean>,
    val onItemClick: OnItemClickListener?
) : RecyclerView.Adapter<AllCategoriesAdapter.MyViewHold>() {


    /**
     * Index of the selected row. Because it starts at 0, the first category shows as selected
     * before any tap, and with an empty list it matches no row.
     */
    private var lastSelectPosition = 0

    class MyViewHold(commentBinding: ItemCategoriesBinding) :
        RecyclerView.ViewHolder(commentBinding.getRoot()) {
        var root: TextView

        init {
            root = commentBinding.root
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHold {
        val commentBinding: ItemCategoriesBinding = ItemCategoriesBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent,false
        )
        return MyViewHold(commentBinding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: MyViewHold, position: Int) {
        val item = dataList[position];
        holder.root.text = item.name

        holder.root.setOnClickListener(MyOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (lastSelectPosition == position) {
                    LogUtils.d("点击已经选中的 忽略 ${item.name}")
                } else {
                    // Example: with row 0 selected, a tap on row 3 saves 0 in i, stores 3, rebinds
                    // rows 0 and 3 so the icon moves, and then calls onItemClick with 3. The old
                    // index must be saved before lastSelectPosition is overwritten.
                    val i = lastSelectPosition
                    lastSelectPosition = position
                    notifyItemChanged(i)
                    notifyItemChanged(position)
                    onItemClick?.onItemClick(holder.root, position)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }))

        // The selected look is set or cleared on every bind, so a recycled holder loses the icon
        // and state of the row it showed before.
        if (lastSelectPosition == position) {
            holder.root.setCompoundDrawablesWithIntrinsicBounds(
                holder.root.context.resources.getDrawable(R.drawable.node_tag_black),
                null, null, null
            )
            holder.root.isSelected = true
        } else {
            holder.root.setCompoundDrawables(
                null,
                null, null, null
            )
            holder.root.isSelected = false
        }
    }

}
