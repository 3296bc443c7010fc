/*
 * Shows a bottom list of durations and reports the one the user confirms. The list comes through
 * setDate: before the view exists it is only stored and later used by initView, and after that
 * setDate also builds and attaches a new adapter. setLastDurationId marks the earlier choice on
 * the stored list, so calling it before setDate only touches a list that is then replaced. On OK,
 * the adapter's selected position is looked up in mDurationList and the matching entry goes to the
 * registered callback.
 */
package com.bellevik.live.modules.teacher.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.model.DurationListBean
import com.bellevik.live.modules.teacher.ui.adapter.CourseKeepTimeAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.dialog_course_keep_time.view.*

class CourseKeepDialog(val mContext: Context? = null) : BaseDialogFragment(), View.OnClickListener {
    private var mAdapter: CourseKeepTimeAdapter? = null
    // Stays null until setDate; if the dialog opens first, initView passes that null to the
    // adapter.
    private var mDurationList: List<DurationListBean.DataBean>? = null
    private var onCourseKeepListener: ((DurationListBean.DataBean) -> Unit)? = null

    // An adapter is rebuilt only when one already exists, that is, once initView has run;
    // otherwise initView picks up the stored list.
    fun setDate(mDurationList: List<DurationListBean.DataBean>) {
        this.mDurationList = mDurationList
        if (mAdapter != null) {
            mAdapter = CourseKeepTimeAdapter(mContext, mDurationList)
            view?.recycler_course_choose?.adapter = mAdapter
        }
    }

    // Every entry whose key equals durationId becomes selected and all others are cleared; with a
    // null list, only the adapter refresh runs, and only if the adapter exists.
    fun setLastDurationId(durationId: Int) {
        mDurationList?.let { list ->
            list.forEach { bean ->
                bean.isSelected = false
                bean.isSelected = durationId == bean.key
            }
        }
        mAdapter?.notifyDataSetChanged()
    }

    override fun getContentView(): Int {
        return R.layout.dialog_course_keep_time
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
            mAdapter = CourseKeepTimeAdapter(mContext, mDurationList)
        }
        requireView().recycler_course_choose.adapter = mAdapter
    }

    override fun initData(view: View) {
    }

    override fun initListener(view: View) {
        requireView().tv_course_ok.setOnClickListener(this)
        requireView().tv_course_cancel.setOnClickListener(this)
    }

    fun onChooseDurationListener(mOnCourseKeepListener: (DurationListBean.DataBean) -> Unit) {
        onCourseKeepListener = mOnCourseKeepListener
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_course_ok -> {
                mAdapter?.let { adapter ->
                    val selectedPosition = adapter.getSelectedPosition()
                    // Indexes mDurationList with the adapter's position, so both must hold the
                    // same list; a null list reports nothing.
                    mDurationList?.get(selectedPosition)?.let {
                        onCourseKeepListener?.invoke(it)
                    }
                }
            }
            R.id.tv_course_cancel -> {
            }
        }
        // Reached from both buttons, so cancel only closes the dialog while OK closes it after
        // reporting.
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {
        fun newInstance(mContext: Context): CourseKeepDialog {
            return CourseKeepDialog(mContext)
        }
    }
}
