/*
 * Lists followed course authors with avatar, title and counts, and lays each row out by the from
 * mode fixed at construction. In mode 1, tapping a row stores its position and redraws, so only
 * that row shows the chosen icon and is marked selected, and getSelectedItem returns its item.
 * Mode 3 shows an update count with the short divider and hides the arrow, and other modes show
 * the arrow. Taps in any mode other than 1 go to onItemClick with the row's position.
 */
package com.bellevik.live.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.R
import com.bellevik.live.databinding.WidgetMyFollowItemBinding
import com.bellevik.live.listener.OnItemClickListener
import com.bellevik.live.model.MyCourseBean
import com.bellevik.live.utils.GlideImageUtil
import com.bellevik.live.utils.ImageUtil

class MyFollowsAdapter(
    private val dataList: List<MyCourseBean.DataBean>,
    val onItemClick: OnItemClickListener?,
    val from:Int,
) :
    RecyclerView.Adapter<MyFollowsAdapter.MyViewHold>() {
    /**
     * -1 means nothing is selected; otherwise it is an index into dataList, which the adapter
     * never changes.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHold {
        val v = WidgetMyFollowItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MyViewHold(v)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun getSelectedItem(): MyCourseBean.DataBean? {
        // Example: after a tap on row 2 in mode 1 this returns dataList[2]; before any tap it
        // returns null.
        return if (selectedPosition == -1) {
            null
        } else {
            dataList[selectedPosition]
        }
    }

    override fun onBindViewHolder(holder: MyViewHold, position: Int) {
        val item = dataList[position]
        GlideImageUtil.displayImage(
            ImageUtil.getScaleUrl(item.authorAvatar, 57, 57), holder.image
        )
        holder.title.text = item.title
        // from never changes, so a recycled row is always rebound through the same branch and
        // views set in one branch need no reset in the others.
        when(from){
            3 ->{
                holder.divide.visibility = View.GONE
                holder.divideMini.visibility = View.VISIBLE
                holder.arrow.visibility = View.INVISIBLE
                holder.desc.text = "已更新${item.works}节课"
            }
            1 ->{
                // Example: with selectedPosition 2, only row 2 shows the chosen icon, and every
                // other row keeps its space with the icon hidden.
                holder.arrow.setImageResource(R.drawable.ic_choosed)
                holder.arrow.visibility = if (selectedPosition == position) View.VISIBLE else View.INVISIBLE
                holder.desc.text = "${item.follows}关注 · ${item.works}作品"
            }
            else ->{
                holder.arrow.visibility = View.VISIBLE
                holder.desc.text = "${item.follows}关注 · ${item.works}作品"
            }
        }


        // Every mode sets this, but only mode 1 changes selectedPosition, so in other modes no row
        // is ever marked selected.
        holder.root.isSelected = selectedPosition == position
        holder.root.setOnClickListener {
            // In selection mode a click marks the item; otherwise it is forwarded
            if(from == 1){
                // The full redraw is needed so the previously selected row loses its icon and
                // selected state.
                selectedPosition = position;
                notifyDataSetChanged();
            }else{
                onItemClick?.onItemClick(it,position)
            }

        }
    }



    /**
     * Reads each view from the binding once, when the holder is created, so binding a row does not
     * look them up again.
     */
    class MyViewHold(commentBinding: WidgetMyFollowItemBinding) :
        RecyclerView.ViewHolder(commentBinding.root) {
        var image = commentBinding.image
        var title = commentBinding.title
        var desc = commentBinding.desc
        var arrow = commentBinding.arrow
        var divide = commentBinding.divide
        var divideMini = commentBinding.divideMini
        var root = commentBinding.root
    }
}
