/*
 * Binds course entries into rows that show the author avatar, course title, author name and a
 * container of inflated text labels. The tips list picks the layout. A non-null empty list shows
 * authorTitles as a single label in the container and hides the divider. A non-empty list puts
 * authorTitles in desc, shows the divider and adds one label per tip. A null list shows desc and
 * the divider with the container hidden. Row clicks pass the position and subjectCode to the
 * listener set through setOnItemClickListener.
 */
package com.bellevik.live.modules.main.classes.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.R
import com.bellevik.live.databinding.WidgetMyFollowItemBinding
import com.bellevik.live.gone
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.model.MyCourseBean
import com.bellevik.live.modules.main.common.adapter.RecyclerViewAdapter
import com.bellevik.live.utils.ImageUtil
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.visible

/**
 * mContext is cast to Activity when labels are inflated, so a non-Activity context throws
 * ClassCastException during binding.
 */
class MyFollowsAdapter(private val mContext: Context, private val dataList: List<MyCourseBean.DataBean>) : RecyclerView.Adapter<MyFollowsAdapter.MyViewHold>() {
    private var onClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int,subjectCode:String)
    }

    fun setOnItemClickListener(onClickListener: OnItemClickListener) {
        this.onClickListener = onClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHold {
        return MyViewHold(WidgetMyFollowItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: MyViewHold, position: Int) {
        val textContainer =  holder.linearLayout
        val item=dataList[position]

        GlideUtils.loadImageShade(holder.image.context,ImageUtil.getScaleUrl(item.authorAvatar,75,100),
            R.drawable.shape_placeholder_gray,
            holder.image
        )

        holder.title.text=item.title
        holder.tvName.text = item.authorName
        // The comparison is true only for a non-null empty list; a null list gives null, which is
        // not true, so it goes to the else branch.
        if (item.tips?.isEmpty() == true) {

            gone(holder.viewLine)
            holder.desc.text = ""
            // Holders are recycled, so labels left from a previously bound row must be removed
            // before new ones are added.
            textContainer.removeAllViews()
            visible(textContainer)
            val view = (mContext as Activity).layoutInflater.inflate(R.layout.item_teacher_class, null)
            textContainer.addView(view)
            view.findViewById<TextView>(R.id.tv_text).text = item.authorTitles

        } else {
            holder.desc.text=item.authorTitles
            visible(holder.viewLine)
            // This clear resets a recycled row's labels before tips are looked at.
            textContainer.removeAllViews()
            gone(textContainer)

            // A null tips list skips this block, and the container stays cleared and hidden.
            item.tips?.let {
                textContainer.removeAllViews()
                if (it.isEmpty()){
                    gone(textContainer)
                }else{
                    visible(textContainer)
                    // Each tip adds its own label in list order, so three tips give three labels
                    // stacked in the container.
                    it.forEach{
                        val inflate =
                            (mContext as Activity).layoutInflater.inflate(R.layout.item_teacher_class, null)
                        textContainer.addView(inflate)
                        val tvText = inflate.findViewById<TextView>(R.id.tv_text)
                        // The label text is set only when the inflated layout contains tv_text.
                        tvText?.let { tvIt->
                            tvIt.text = it.text
                        }
                    }
                }

            }
        }


        holder.root.setOnClickListener(MyOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                // The position and subjectCode are the ones captured at bind time; with no
                // listener set, the click does nothing.
                onClickListener?.onItemClick(view,position,item.subjectCode)
            }

        }))
    }


    /**
     * Fetches each view from the binding once, so onBindViewHolder reads these fields instead of
     * looking views up again.
     */
    class MyViewHold(commentBinding: WidgetMyFollowItemBinding) :
        RecyclerViewAdapter.ViewHolder(commentBinding.root) {

        var image: ImageView = commentBinding.image
        var tvName: TextView = commentBinding.tvName
        var title: TextView = commentBinding.title
        var desc: TextView = commentBinding.desc
        val linearLayout: LinearLayout = commentBinding.llAddView
        val viewLine: View = commentBinding.viewLine
        var root: ConstraintLayout = commentBinding.root
    }
}
