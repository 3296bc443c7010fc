/*
 * Shows a bottom sheet with a vertical list of live types, each with a name, a description and a
 * check box. setDate stores the type list and the id to preselect. initView creates the adapter
 * only if none exists yet, then attaches it. The adapter checks the matching type and keeps the
 * selected index. A tap moves the check, redraws the list and hands the chosen bean to the
 * callback from setOnSelectLiveTypeListener. The cancel text closes the sheet.
 */
package com.bellevik.live.modules.main.live.anchor.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.databinding.ItemLiveTypeBinding
import com.bellevik.live.model.LiveTypeOrTagBean
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.dialog_select_live_type.view.*

class SelectLiveTypeDialog : BaseDialogFragment(), View.OnClickListener {

    // Read only when the adapter is first built; a null value leaves the list without an adapter.
    private var mLiveTypeList: List<LiveTypeOrTagBean>? = null

    private var mAdapter: SelectLiveTypeAdapter? = null

    // Id of the type to preselect, matched against each bean's roomTypeId.
    private var liveTypeId: Int? = -1

    private var onSelectLiveTypeListener: ((LiveTypeOrTagBean) -> Unit)? = null


    companion object {
        fun newInstance(): SelectLiveTypeDialog {
            return SelectLiveTypeDialog()
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_select_live_type
    }

    override fun getDialogStyle(): Int {
        return R.style.BottomSheetDialogStyle
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initView(view: View) {

        // Item changes do not resize the list, and with no animator the full redraw after a tap
        // happens without animation.
        requireView().recycler_select_live_type.setHasFixedSize(true)
        requireView().recycler_select_live_type.itemAnimator = null
        requireView().recycler_select_live_type.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        // An adapter from an earlier view is reused as it is, so a later list or id does not
        // replace it.
        mAdapter ?: run {
            mAdapter = mLiveTypeList?.let { SelectLiveTypeAdapter(it, liveTypeId) }
        }
        requireView().recycler_select_live_type.adapter = mAdapter
    }

    // After the adapter exists, this only redraws rows from the list the adapter already holds.
    fun setDate(mLiveTypeList: List<LiveTypeOrTagBean>?, liveTypeId: Int?) {
        this.mLiveTypeList = mLiveTypeList
        this.liveTypeId = liveTypeId
        mAdapter?.notifyDataSetChanged()
    }

    override fun initData(view: View) {
    }

    override fun initListener(view: View) {
        requireView().tv_live_type_cancel.setOnClickListener(this)
    }

    inner class SelectLiveTypeAdapter(val mLiveTypeList: List<LiveTypeOrTagBean>, integer: Int?) :
        RecyclerView.Adapter<SelectLiveTypeAdapter.ViewHolder>() {
        /**
         * Defaults to 0 when nothing matches; the first tap then unchecks item 0 harmlessly.
         */
        var selectedPosition = 0

        /**
         * Sets the checked flag on the shared bean objects. The last checked index wins, so an
         * earlier selection still on a bean can override the id. Example: ids [2,4] and id 4 give
         * index 1.
         */
        init {
            if (mLiveTypeList.isNotEmpty()) {

                for (i in mLiveTypeList.indices) {
                    if (mLiveTypeList[i].roomTypeId == integer) {
                        mLiveTypeList[i].checked = true //选中默认选中项
                    }
                    if (mLiveTypeList[i].checked) {
                        selectedPosition = i
                    }
                }
            }
        }

        inner class ViewHolder(binding: ItemLiveTypeBinding) : RecyclerView.ViewHolder(binding.root) {
            var tvTypeName: TextView? = binding.tvTypeName
            var cbLiveType: CheckBox? = binding.cbLiveType
            var viewLine: View? = binding.view
            var tvTypeDesc: TextView? = binding.tvTypeDesc
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemViewBinding = ItemLiveTypeBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ViewHolder(itemViewBinding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.tvTypeName?.text = mLiveTypeList[position].name
            holder.tvTypeDesc?.text = mLiveTypeList[position].description
            // The check box only mirrors the bean's flag; a tap on the row updates the flag.
            holder.cbLiveType?.isChecked = mLiveTypeList[position].checked
            // Example: with selectedPosition 0, tapping row 2 unchecks bean 0, checks bean 2 and
            // stores 2. The listener then receives bean 2.
            holder.itemView.setOnClickListener {
                mLiveTypeList[selectedPosition].checked = false
                selectedPosition = position
                mLiveTypeList[selectedPosition].checked = true
                // Both the old and the new row change, so every row is rebound.
                this.notifyDataSetChanged()
                onSelectLiveTypeListener?.invoke(mLiveTypeList[position])
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        override fun getItemCount(): Int {
            return mLiveTypeList.size
        }
    }

    fun setOnSelectLiveTypeListener(onSelectLiveTypeListener: (LiveTypeOrTagBean) -> Unit) {
        this.onSelectLiveTypeListener = onSelectLiveTypeListener
    }

    // Only the cancel text is registered here. Each click is also sent to the analytics helper.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_live_type_cancel -> {
                dismiss()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
