/*
 * Shows a bottom-anchored list of subjects and reports the one the user confirms. The list arrives
 * through setDate. If it comes before the view exists, initView builds the adapter from it; if it
 * comes afterwards, setDate builds a fresh adapter and attaches it. subjectCode is passed to every
 * adapter this class creates. The OK handler reads the adapter's selected position and looks it up
 * in mSubjectList, so the adapter and that field must hold the same list; both buttons then close
 * the dialog.
 */
package com.bellevik.live.modules.teacher.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.modules.teacher.model.SubjectListBean
import com.bellevik.live.modules.teacher.ui.adapter.SelectCourseAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.dialog_course_choose.view.*

class ChooseCourseDialog(val mContext: Context? = null, val subjectCode: String = "") :
    BaseDialogFragment(), View.OnClickListener {

    private var mAdapter: SelectCourseAdapter? = null

    private var mSubjectList: List<SubjectListBean.DataBean.ListBean>? = null

    private var onChooseCourseListener: ((SubjectListBean.DataBean.ListBean) -> Unit)? = null

    // Stores the list first so a later initView can use it. An adapter is built here only when one
    // already exists, meaning the view has already been set up, and the view lookup is null-safe
    // in case the view is gone.
    fun setDate(mSubjectList: List<SubjectListBean.DataBean.ListBean>) {
        this.mSubjectList = mSubjectList
        if (mAdapter != null) {
            mAdapter = SelectCourseAdapter(mContext, mSubjectList, subjectCode)
            view?.recycler_course_choose?.adapter = mAdapter
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_course_choose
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
        // The adapter is created once and reused if the view is recreated. It receives
        // whatever mSubjectList holds at that time (none yet if the dialog opens before the list
        // arrives); setDate replaces it when the list changes.
        if (mAdapter == null) {
            mAdapter = SelectCourseAdapter(mContext, mSubjectList ?: emptyList(), subjectCode)
        }
        requireView().recycler_course_choose.adapter = mAdapter
    }

    override fun initData(view: View) {
    }

    override fun initListener(view: View) {
        requireView().tv_course_ok.setOnClickListener(this)
        requireView().tv_course_cancel.setOnClickListener(this)
    }

    fun setOnChooseCourseListener(mOnChooseCourseListener: (SubjectListBean.DataBean.ListBean) -> Unit) {
        onChooseCourseListener = mOnChooseCourseListener
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_course_ok -> {
                mAdapter?.let { adapter ->
                    val selectedPosition = adapter.getSelectedPosition()
                    // The selected position indexes mSubjectList rather than the adapter, which is
                    // why setDate keeps the two in step; if the list is still null, nothing is
                    // reported.
                    mSubjectList?.get(selectedPosition)?.let {
                        onChooseCourseListener?.invoke(it)
                    }
                }
            }
            R.id.tv_course_cancel -> {
            }
        }
        // Both buttons reach this line, so cancel only closes the dialog while OK closes it after
        // reporting the choice.
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {
        fun newInstance(mContext: Context, subjectCode: String): ChooseCourseDialog {
            return ChooseCourseDialog(mContext, subjectCode)
        }
    }
}
