/*
 * A bottom-sheet dialog that lists subject levels in a vertical RecyclerView and passes the one
 * the user confirms to a callback set by the caller. The list can arrive through setDate before or
 * after the view exists. initView builds the adapter from whatever list is stored at that point,
 * and setDate swaps the adapter once one exists. On confirm, the adapter's selectedPosition
 * indexes the stored list, so the adapter and mSubjectList must always be replaced together. Every
 * click on either registered button closes the dialog.
 */
package com.bellevik.live.modules.teacher.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.modules.teacher.model.SubjectLevelBean
import com.bellevik.live.modules.teacher.ui.adapter.CourseLevelAdapter
import com.bellevik.live.utils.ToastUtil
import kotlinx.android.synthetic.main.dialog_course_choose.*

class CourseLevelDialog(val mContext: Context? = null) : BaseDialogFragment(), View.OnClickListener {

    // The source list for both the adapter and the confirm lookup; it stays null until setDate is
    // called.
    private var mSubjectList: List<SubjectLevelBean.DataBean>? = null
    // Null until initView or a later setDate creates it; onClick checks it, so confirming without
    // one only dismisses.
    private var mAdapter: CourseLevelAdapter? = null

    // Before initView there is no adapter, so only the list is stored. Afterwards the adapter is
    // rebuilt around the new list.
    fun setDate(mSubjectList: List<SubjectLevelBean.DataBean>) {
        this.mSubjectList = mSubjectList
        if (mAdapter != null) {
            mAdapter = CourseLevelAdapter(mSubjectList)
            recycler_course_choose?.adapter = mAdapter
        }
    }


    override fun getContentView(): Int {
        return R.layout.dialog_course_choose
    }

    override fun getDialogStyle(): Int {
        return R.style.BottomSheetDialogStyle
    }


    override fun dismissOnRestore() = true

    override fun initView(view: View) {

        recycler_course_choose.setHasFixedSize(true)
        recycler_course_choose.itemAnimator = null //取消默认的Item刷新动画
        recycler_course_choose.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        tv_subject_title.text = "选择本次课程难度"

        // An adapter kept from an earlier view is reused. Otherwise one is built from the stored
        // list, and with no list a toast is shown and the RecyclerView is given a null adapter.
        if (mAdapter == null) {
            mSubjectList?.run {
                mAdapter = CourseLevelAdapter(this)
            } ?: ToastUtil.showToast("课程难度列表为空")
        }
        recycler_course_choose.adapter = mAdapter
    }


    override fun initData(view: View) {

    }

    override fun initListener(view: View) {
        tv_course_ok.setOnClickListener(this)
        tv_course_cancel.setOnClickListener(this)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    // Stays null until setOnCourseLevelListener is called; confirm then does nothing but dismiss.
    private var onChooseCourseListener: ((SubjectLevelBean.DataBean) -> Unit)? = null

    fun setOnCourseLevelListener(onChooseCourseListener: (bean: SubjectLevelBean.DataBean?) -> Unit) {
        this.onChooseCourseListener = onChooseCourseListener
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_course_ok -> {
                mAdapter?.let { adapter ->
                    val selectedPosition = adapter.selectedPosition
                    // Looks up selectedPosition in the same list the adapter was built from, so
                    // the row shown as chosen matches the bean passed on.
                    val courseLevel = mSubjectList?.get(selectedPosition)
                    courseLevel?.let {
                        onChooseCourseListener?.invoke(it)
                    }
                }
            }
        }
        // Sits outside the when, so cancel and confirm both close the dialog, even when nothing
        // was reported.
        dismiss()
    }

    companion object {
        fun newInstance(mContext: Context): CourseLevelDialog {
            return CourseLevelDialog(mContext)
        }
    }

}
