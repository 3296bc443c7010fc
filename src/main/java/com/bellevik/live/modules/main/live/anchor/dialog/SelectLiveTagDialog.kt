/*
 * Shows a bottom sheet where the host picks a live tag from a grid of chips. setDate stores the
 * tag list and the id to preselect, and initView builds the adapter from them. The adapter marks
 * the matching tag as checked and keeps the index of the selected tag. Each tap moves the checked
 * flag, redraws the chips and hands the tapped bean to the callback registered through
 * setOnSelectLiveTagListener. The cancel text closes the sheet.
 */
package com.bellevik.live.modules.main.live.anchor.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.databinding.ItemCourseNodeBinding
import com.bellevik.live.model.LiveTypeOrTagBean
import com.bellevik.live.utils.RecyclerViewAnimUtil
import com.bellevik.live.utils.UIUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.dialog_select_live_tag.view.*

class SelectLiveTagDialog(private val mContext: Context? = null) : BaseDialogFragment(), View.OnClickListener {

    // Assigned in initView, so it must not be read before the view exists; it lays the chips out
    // in rows.
    private lateinit var chipsLayoutManager: ChipsLayoutManager

    // Set only by setDate and read once in initView; if it is still null there, no adapter is
    // created and the list stays empty.
    private var mLiveTagList: List<LiveTypeOrTagBean>? = null

    private var mNodeAdapter: SelectLiveTagAdapter? = null

    // Id of the tag to preselect, compared against each bean's roomTagId.
    private var liveTagId: Int? = -1
    private var onSelectLiveTagListener: ((LiveTypeOrTagBean) -> Unit)? = null

    // The adapter keeps the list it was built with. A new list and id reach the screen only when
    // this runs before initView; after that it only redraws the existing rows.
    fun setDate(mLiveTagList: List<LiveTypeOrTagBean>?, liveTagId: Int?) {
        this.mLiveTagList = mLiveTagList
        this.liveTagId = liveTagId

        mNodeAdapter?.notifyDataSetChanged()
    }

    companion object {
        /**
         * The context passed here is the one the ChipsLayoutManager builder uses in initView.
         */
        fun newInstance(mContext: Context): SelectLiveTagDialog {
            return SelectLiveTagDialog(mContext)
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_select_live_tag
    }

    override fun getDialogStyle(): Int {
        return R.style.BottomSheetDialogStyle
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun dismissOnRestore() = true

    override fun initView(view: View) {
        // Chips fill each row from the start, and the gravity resolver centres every chip within
        // its row. withLastRow(true) applies the chosen row strategy to the final row as well.
        chipsLayoutManager = ChipsLayoutManager.newBuilder(mContext)
            // 设置bothSide的item是靠左还是靠右显示  or  确定每个子view的排列情况
            .setChildGravity(Gravity.TOP)
            .setScrollingEnabled(true)
            .setGravityResolver { Gravity.CENTER }
            .setOrientation(ChipsLayoutManager.HORIZONTAL) // 设置浏览的方向
            //每一行摆放view的策略   and  指定行摆放的策略
            .setRowStrategy(1).withLastRow(true).build()
        requireView().recycler_select_live_tag.layoutManager = chipsLayoutManager
        // A null list leaves mNodeAdapter null, so later setDate calls have nothing to refresh.
        val mSelectLiveTagAdapter = mLiveTagList?.let { SelectLiveTagAdapter(it, liveTagId) }
        mNodeAdapter = mSelectLiveTagAdapter
        requireView().recycler_select_live_tag.adapter = mNodeAdapter
        // Puts a 10dp gap, converted to pixels, between chips both across a row and between rows.
        val itemDecoration = SpacingItemDecoration(UIUtils.dip2px(10f), UIUtils.dip2px(10f))
        requireView().recycler_select_live_tag.addItemDecoration(itemDecoration)
        RecyclerViewAnimUtil.getInstance().closeDefaultAnimator(requireView().recycler_select_live_tag)
    }

    override fun initData(view: View) {
    }

    override fun initListener(view: View) {
        requireView().tv_tag_cancel.setOnClickListener(this)
    }

    inner class SelectLiveTagAdapter(val mLiveTagList: List<LiveTypeOrTagBean>, integer: Int?) :
        RecyclerView.Adapter<SelectLiveTagAdapter.ViewHolder>() {
        /**
         * Stays 0 when no tag matches. The first tap then clears item 0, which is already
         * unchecked.
         */
        var selectedPosition = 0

        /**
         * The checked flag is set on the caller's bean objects, so it persists outside the dialog.
         * Because selectedPosition ends at the last checked index, a bean left checked earlier can
         * win. Example: ids [3,5,7] and preselect 5 give index 1.
         */
        init {
            if (mLiveTagList.isNotEmpty()) {

                for (i in mLiveTagList.indices) {
                    if (mLiveTagList[i].roomTagId == integer) {
                        mLiveTagList[i].checked = true //选中默认选中项
                    }
                    if (mLiveTagList[i].checked) {
                        selectedPosition = i
                    }
                }
            }
        }

        inner class ViewHolder(binding: ItemCourseNodeBinding) : RecyclerView.ViewHolder(binding.root) {
            var tvNodeName: TextView? = binding.tvNode
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val nodeBinding = ItemCourseNodeBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ViewHolder(nodeBinding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.tvNodeName?.text = mLiveTagList[position].name
            // The checked chip is drawn in its disabled state, which is what marks the current
            // choice.
            holder.tvNodeName?.isEnabled = !mLiveTagList[position].checked
            // Example: with selectedPosition 1, tapping chip 3 unchecks bean 1, checks bean 3 and
            // stores 3. The listener then gets bean 3.
            holder.itemView.setOnClickListener {
                mLiveTagList[selectedPosition].checked = false
                selectedPosition = position
                mLiveTagList[selectedPosition].checked = true

                // Two rows change state, so the whole list is redrawn.
                this.notifyDataSetChanged()
                onSelectLiveTagListener?.invoke(mLiveTagList[position])
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        override fun getItemCount(): Int {
            return mLiveTagList.size
        }
    }

    fun setOnSelectLiveTagListener(onSelectLiveTagListener: (LiveTypeOrTagBean) -> Unit) {
        this.onSelectLiveTagListener = onSelectLiveTagListener
    }

    // Only the cancel text uses this listener. Every click is reported to the analytics helper,
    // whatever the view.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_tag_cancel -> {
                dismiss()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
