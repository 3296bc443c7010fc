/*
 * Shows one column of a cascading selector as a RecyclerView list. replaceAll fills mDataList with
 * selectable rows and clears their checked flags. For every tab after the first, it also appends
 * one trailing extra row. Tapping a selectable row clears all flags, checks that row, redraws the
 * list and reports the item with the next tab index through mClickCellListener. Tapping the extra
 * row toggles a text view and rotates an arrow. Both holders and their click handlers read the
 * shared mDataList, so replaceAll must fill it before rows are bound.
 */
package com.bellevik.live.modules.teacher.view.selectorview

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.bellevik.live.base.BaseRecycleAdapter
import com.bellevik.live.databinding.ItemJdSelectBinding
import com.bellevik.live.databinding.ItemNothingBinding
import com.bellevik.live.gone
import com.bellevik.live.model.ItemModel
import com.bellevik.live.modules.teacher.model.SkuAllBean
import com.bellevik.live.visible
import com.tencent.qcloud.tim.uikit.R

class CellRecycleViewAdapter(mActivity: Context) : BaseRecycleAdapter<ItemModel>(mActivity) {
    /**
     * Index of the tab this column belongs to. A click reports tabPosition + 1, so a tap in column
     * 0 asks for column 1.
     */
    private var tabPosition = 0
    /**
     * Backs every row: getItemCount reads its size, and both replaceAll and the click handler
     * change entries in place.
     */
    private val mDataList: ArrayList<ItemModel> = arrayListOf()

    /**
     * Example: tabPosition 2 with three items gives four rows, three of type 5000 followed by one
     * of type 5001.
     */
    fun replaceAll(tabPosition: Int, list: List<ISelect>) {
        this.tabPosition = tabPosition
        mDataList.clear()
        if (list.isNotEmpty()) {
            for (select in list) {
                //5000:可选条目,5001:底部"无"条目
                mDataList.add(ItemModel(5000, select))
            }
        }
        //初始化全都是false
        if (!mDataList.isNullOrEmpty()) {
            // Each entry's data must be a SkuAllBean.SubListBean, or this cast throws
            // ClassCastException.
            for (index in 0 until mDataList.size) {
                mDataList[index].data?.let { (it as SkuAllBean.SubListBean).isChecked = false }
            }
        }

        // Only columns after the first get the trailing 5001 row, so tab 0 shows selectable rows
        // only.
        if (tabPosition > 0) {
            mDataList.add(ItemModel(5001, null))
        }
        replaceAll(mDataList)
        notifyDataSetChanged()

    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * 5000 and 5001 match the codes replaceAll stores in ItemModel. Any other type gets a bare
     * View with nothing bound.
     */
    override fun getViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            5000 -> {
                val binding = ItemJdSelectBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                return MyViewHolder(binding.root)
            }

            5001 -> {
                val binding = ItemNothingBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                return NothingViewHolder(binding.root)
            }

            else -> {
                BaseViewHolder(View(viewGroup.context))
            }
        }
    }

    inner class NothingViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val tvNothing: TextView = itemView.findViewById(com.bellevik.live.R.id.tv_nothing)
        private val ivNextStep: ImageView = itemView.findViewById(com.bellevik.live.R.id.iv_next_step)

        //第一次点击,判断是否展开
        private var isFirstClick = true
        /**
         * The click listener is replaced on each bind, but isFirstClick lives in the holder, so a
         * reused holder keeps its last toggle state.
         */
        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            itemView.setOnClickListener {
                // Taps alternate: the first shows tvNothing and turns the arrow from 0 to -90
                // degrees, and the next hides it and turns it back.
                if (isFirstClick) {
                    tvNothing.visible()
                    isFirstClick = false
                    startObjectAnimatorAnim(ivNextStep, 0f, -90f)
                } else {
                    tvNothing.gone()
                    isFirstClick = true
                    startObjectAnimatorAnim(ivNextStep, -90f, 0f)
                }
            }
        }
    }

    inner class MyViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val tvName: TextView = itemView.findViewById(R.id.tv_name)
        private val checkBox: CheckBox = itemView.findViewById(com.bellevik.live.R.id.cb_course)
        private val ivNext: ImageView = itemView.findViewById(com.bellevik.live.R.id.iv_next)
        private var iSelect: ISelect? = null

        /**
         * Attached once per holder in init. It depends on iSelect, which only setData assigns.
         */
        init {
            itemView.setOnClickListener {
                //先把所有checkBox改成未勾选状态
                if (!mDataList.isNullOrEmpty()) {
                    for (index in 0 until mDataList.size) {
                        mDataList[index].data?.let {
                            (it as SkuAllBean.SubListBean).isChecked = false
                        }
                    }
                }

                // The row is looked up by absoluteAdapterPosition, not taken from iSelect.
                // Redrawing every row removes the earlier check, and the listener receives
                // tabPosition + 1 as the column to fill next.
                iSelect?.let { select ->
                    (mDataList[absoluteAdapterPosition].data as SkuAllBean.SubListBean).isChecked =
                        true
                    notifyDataSetChanged()
                    mClickCellListener?.invoke(select, tabPosition + 1)
                }
            }
        }

        override fun setData(data: Any?, position: Int) {
            super.setData(data, position)
            // The data parameter is ignored; the item is re-read from mDataList at the holder's
            // current adapter position.
            iSelect = mDataList[absoluteAdapterPosition].data as ISelect
            tvName.text = iSelect?.getName()

            checkBox.isChecked = (iSelect as SkuAllBean.SubListBean).isChecked
            // Rows with sub-items show the arrow and hide the checkbox, so only leaf rows display
            // their checked state.
            if ((iSelect as SkuAllBean.SubListBean).isHasSub) {
                ivNext.visible()
                checkBox.gone()
            } else {
                ivNext.gone()
                checkBox.visible()
            }
        }
    }

    /**
     * Animates the rotation property from fromDegree to toDegree over 100 ms, starting at
     * fromDegree whatever the current angle is.
     */
    fun startObjectAnimatorAnim(v: View, fromDegree: Float, toDegree: Float) {
        val objectAnimator =
            ObjectAnimator.ofFloat(v, "rotation", fromDegree, toDegree)
        objectAnimator.duration = 100
        objectAnimator.start()
    }

    /**
     * Receives the tapped item and the next tab index. While it is null, taps still check the row
     * but report nothing.
     */
    var mClickCellListener: ((ISelect, Int) -> Unit)? = null
}
