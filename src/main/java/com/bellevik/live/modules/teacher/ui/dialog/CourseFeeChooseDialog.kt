/*
 * Shows a bottom list of fee options and reports the one the user confirms. setDate stores the
 * options and rebuilds the adapter only once the view exists; otherwise initView builds the
 * adapter from the stored list. The OK handler looks up the adapter's selected position in
 * mFeeList. setLastProductId marks the previously chosen option on whichever list is stored at
 * that moment, so it must follow setDate to affect the list that is shown.
 */
package com.bellevik.live.modules.teacher.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.model.FeeChooseBean
import com.bellevik.live.modules.teacher.ui.adapter.CourseFeeChooseAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.dialog_course_fee_choose.view.*

class CourseFeeChooseDialog(val mContext: Context? = null) : BaseDialogFragment(),
    View.OnClickListener {
    private var mAdapter: CourseFeeChooseAdapter? = null
    // Starts as an empty list, so an adapter built before setDate gets no rows rather than null.
    private var mFeeList: List<FeeChooseBean.DataBean>? = mutableListOf()
    private var onChooseFeeListener: ((FeeChooseBean.DataBean) -> Unit)? = null

    fun setDate(mFeeList: List<FeeChooseBean.DataBean>) {
        this.mFeeList = mFeeList
        if (mAdapter != null) {
            mAdapter = CourseFeeChooseAdapter(mFeeList)
            view?.recycler_course_choose?.adapter = mAdapter
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_course_fee_choose
    }

    override fun getDialogStyle(): Int {
        return R.style.BottomSheetDialogStyle
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun dismissOnRestore() = true

    override fun initView(view: View) {
        requireView().recycler_course_choose.setHasFixedSize(true)
        requireView().recycler_course_choose.itemAnimator = null
        requireView().recycler_course_choose.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        if (mAdapter == null) {
            mAdapter = CourseFeeChooseAdapter(mFeeList)
        }
        requireView().recycler_course_choose.adapter = mAdapter
    }

    override fun initData(view: View) {
    }

    override fun initListener(view: View) {
        requireView().tv_course_ok.setOnClickListener(this)
        requireView().tv_course_cancel.setOnClickListener(this)
    }

    // Every option whose productId equals the argument becomes selected and all others are
    // cleared. The adapter is refreshed only if it already exists; a later initView hands it these
    // same bean objects.
    fun setLastProductId(productId: String) {
        mFeeList?.forEach {
            it.isSelected = false
            it.isSelected = productId == it.productId
        }
        mAdapter?.notifyDataSetChanged()
    }

    fun onChooseFeeListener(mOnChooseFeeListener: (FeeChooseBean.DataBean) -> Unit) {
        onChooseFeeListener = mOnChooseFeeListener
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_course_ok -> {
                mAdapter?.let { adapter ->
                    val selectedPosition = adapter.getSelectedPosition()
                    // Indexes mFeeList with the adapter's position, so both must hold the same
                    // list; a null list reports nothing.
                    mFeeList?.get(selectedPosition)?.let {
                        onChooseFeeListener?.invoke(it)
                    }
                }
            }
            R.id.tv_course_cancel -> {
            }
        }
        // Both buttons end here, so cancel does nothing besides closing the dialog.
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {
        fun newInstance(mContext: Context): CourseFeeChooseDialog {
            return CourseFeeChooseDialog(mContext)
        }
    }
}
