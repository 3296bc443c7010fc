/*
 * Bottom-sheet dialog fragment that lists courses for sale in a RecyclerView and reports the one
 * the user picks. Callers create it with newInstance, pass the list through setDate and register a
 * callback with setOnChooseCourseListener. initView builds an adapter only if setDate has not
 * already made one. Pressing OK reads the adapter's selected position, looks that index up in the
 * stored list and hands the item to the callback; both buttons then dismiss the dialog.
 */
package com.bellevik.live.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.R
import com.bellevik.live.adapter.SelectCourseAdapter
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.model.TeacherSkuBean

/***
 *选择售卖课程*
 */
class ChooseCourseDialog(val mContext: Context? = null) :
    BaseDialogFragment(), View.OnClickListener {
    private var onChooseCourseListener:((TeacherSkuBean.DataBean) ->Unit)? = null
    private var mAdapter: SelectCourseAdapter? = null
    private var mSubjectList:List<TeacherSkuBean.DataBean>? = null
    override fun initView(view: View) {
        requireView().findViewById<RecyclerView>(R.id.recycler_course_choose).setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(R.id.recycler_course_choose).itemAnimator = null
            requireView().findViewById<RecyclerView>(R.id.recycler_course_choose).layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // If setDate ran before the view existed, its adapter is reused here, so the list
            // passed earlier is the one shown.
            if (mAdapter == null) {
                mAdapter = SelectCourseAdapter(mContext, mSubjectList)
            }
            requireView().findViewById<RecyclerView>(R.id.recycler_course_choose).adapter = mAdapter
    }

    override fun initListener(view: View) {
        requireView().findViewById<TextView>(R.id.tv_course_ok).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_course_cancel).setOnClickListener(this)
    }

    override fun initData(view: View) {

    }

    /**
     * Stores the list and builds a new adapter for it, attaching it to the list view if one
     * exists.
     */
    fun setDate(mSubjectList:List<TeacherSkuBean.DataBean>){
        this.mSubjectList = mSubjectList
        mAdapter = SelectCourseAdapter(mContext, mSubjectList)
        // Before the view is created, view is null, so the adapter is only stored and initView
        // attaches it later.
        view?.findViewById<RecyclerView>(R.id.recycler_course_choose)?.adapter = mAdapter
    }

    fun setOnChooseCourseListener(onChooseCourseListener:(TeacherSkuBean.DataBean)-> Unit) {
        this.onChooseCourseListener = onChooseCourseListener
    }

    override fun onClick(v: View) {
        if (v?.id == R.id.tv_course_ok) {
           // The adapter's position is used as an index into mSubjectList, so the adapter and this
           // field must hold the same list; setDate assigns both together.
           val position = mAdapter?.getSelectedPosition()
            position?.let {
                mSubjectList?.get(it)?.let { dataBean ->
                    onChooseCourseListener?.invoke(dataBean)
                }
            }
        }
        dismiss()
    }
    override fun getContentView() = R.layout.dialog_course_choose

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getDialogStyle() = R.style.BottomSheetDialogStyle

    override fun dismissOnRestore() = true


    companion object {
        fun newInstance( mContext: Context) = ChooseCourseDialog(mContext)
    }

}
