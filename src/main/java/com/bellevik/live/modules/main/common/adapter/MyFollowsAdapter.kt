/*
 * Binds a list of followed-author entries to rows that show an avatar, a title, the author name
 * and a set of label rows, and passes row taps on to a listener. The adapter keeps the list
 * reference it is given, so callers change that list and then notify the adapter. Each bind
 * rebuilds the label container from scratch. The context passed in must be an Activity, because
 * label rows are inflated through its layout inflater. Taps reach the listener set through
 * setOnItemClickListener with the bound position and the entry's subjectCode.
 */
package com.bellevik.live.modules.main.common.adapter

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
import com.bellevik.live.utils.ImageUtil
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.visible

class MyFollowsAdapter(private val mContext: Context, private val dataList: List<MyCourseBean.DataBean>): RecyclerView.Adapter<MyFollowsAdapter.MyViewHold>() {
    /**
     * Null until setOnItemClickListener is called, and the click handler uses a safe call, so taps
     * before then do nothing.
     */
    private var onClickListener: OnItemClickListener? = null
    fun setOnItemClickListener(onClickListener: OnItemClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnItemClickListener {
        /**
         *  subjectCode学科类型
         */
        fun onItemClick(view: View, position: Int,subjectCode:String?)
    }

    /**
     * Caches the binding's views once per holder so each bind skips lookups; llAddView is the
     * container that receives the inflated label rows.
     */
    class MyViewHold(commentBinding: WidgetMyFollowItemBinding) : RecyclerView.ViewHolder(commentBinding.root) {
        var image: ImageView = commentBinding.image
        var tvName: TextView = commentBinding.tvName
        var title: TextView = commentBinding.title
        var desc: TextView = commentBinding.desc
        val linearLayout: LinearLayout = commentBinding.llAddView
        val viewLine: View = commentBinding.viewLine
        var root: ConstraintLayout = commentBinding.root
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHold {
        // 返回自定义的ViewHolder实例
        return MyViewHold(WidgetMyFollowItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: MyViewHold, position: Int) {
        val linearLayout = holder.linearLayout
        val data = dataList[position]
        GlideUtils.loadImageShade(
            holder.image.context,
            ImageUtil.getScaleUrl(data.authorAvatar, 75, 100),
            R.drawable.shape_placeholder_gray,
            holder.image
        )
        holder.title.text = data.title
        holder.tvName.text = data.authorName
        // When tips is present but empty, the author titles move from desc into a single label row
        // and the divider is hidden. For example, an empty tips list gives one row showing
        // authorTitles and a blank desc.
        if (data.tips!=null && data.tips.isEmpty()){
            holder.viewLine.gone()
            holder.desc.text = ""
            // Holders are recycled, so rows from an earlier bind must be removed first or they
            // would pile up in the container.
            linearLayout.removeAllViews()
            linearLayout.visible()
            // Throws ClassCastException unless mContext is an Activity.
            val inflate = (mContext as Activity).layoutInflater.inflate(R.layout.item_teacher_class, null)
            linearLayout.addView(inflate)
            val tvText: TextView = inflate.findViewById(R.id.tv_text)
            tvText.text = data.authorTitles
        }else{
            // When tips is null or non-empty, the titles stay in desc, the divider shows, and the
            // container stays hidden unless tips adds rows.
            holder.desc.text = data.authorTitles
            holder.viewLine.visible()
            linearLayout.removeAllViews()
            linearLayout.gone()
            if (data.tips!=null){
                val bean = data.tips
                linearLayout.removeAllViews()
                if (bean.isEmpty()){
                    linearLayout.gone()
                }else {
                    linearLayout.visible()
                    // Adds one label row per tip in list order, so three tips give three rows,
                    // each showing its own text.
                    bean.forEachIndexed { _, bean ->
                        val inflate = (mContext as Activity).layoutInflater.inflate(R.layout.item_teacher_class, null)
                        linearLayout.addView(inflate)
                        val tvText: TextView = inflate.findViewById(R.id.tv_text)
                        tvText.text = bean.text
                    }
                }
            }
        }

        // position and data are captured at bind time, so the listener receives the values from
        // this row's last bind.
        holder.root.setOnClickListener(MyOnClickListener(View.OnClickListener { v ->
            onClickListener?.onItemClick(v, position, data.subjectCode)
        }))
    }
}
