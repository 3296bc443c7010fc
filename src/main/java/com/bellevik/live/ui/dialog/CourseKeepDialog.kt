/*
 * Shows a bottom-sheet list of course keep durations and reports the one the user confirms. The
 * list can arrive before or after the view exists. setDate stores it, and initView later wraps
 * whatever is stored in a CourseKeepTimeAdapter shown in recycler_course_choose. setLastDurationId
 * marks a preselected entry by key. On confirm, the adapter's selectedPosition indexes the same
 * list, and that entry goes to the callback registered through onChooseDurationListener.
 */
package com.bellevik.live.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellevik.live.R
import com.bellevik.live.adapter.CourseKeepTimeAdapter
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.model.DurationListBean

/**
 * 课程保留时间
 */
class CourseKeepDialog(val mContext:Context? = null):BaseDialogFragment(),View.OnClickListener {

    companion object{
        fun newInstance(mContext: Context):CourseKeepDialog{
            return CourseKeepDialog(mContext)
        }
    }
    private var mAdapter: CourseKeepTimeAdapter? = null
    /**
     * The list the adapter is built from. onClick indexes this same list with the adapter's
     * position, so both must stay the same list.
     */
    private var mDurationList:List<DurationListBean.DataBean>? =null
    private var onCourseKeepListener:((DurationListBean.DataBean)->Unit)? = null
    /**
     * Before initView there is no adapter, so only the list is stored. Afterwards the adapter is
     * rebuilt around the new list.
     */
    fun setDate(mDurationList:List<DurationListBean.DataBean>) {
        this.mDurationList = mDurationList
        if (mAdapter != null) {
            // If the view is gone, the new adapter is only kept. initView then attaches it,
            // because mAdapter is no longer null.
            mAdapter = CourseKeepTimeAdapter(mContext, mDurationList)
            view?.findViewById<RecyclerView>(R.id.recycler_course_choose)?.adapter = mAdapter
        }
    }

    fun setLastDurationId(durationId: Int) {
        // Each item's selected flag is recomputed, so at most the items whose key matches stay
        // true. For example, keys 1, 2, 3 with durationId 2 leave only the second marked. Before
        // setDate nothing is changed.
        mDurationList?.forEach {
            it.selected=durationId == it.key
        }
        mAdapter?.notifyDataSetChanged()
    }

    override fun initView(view: View) {
        requireView().findViewById<RecyclerView>(R.id.recycler_course_choose).apply {
            this.setHasFixedSize(true)
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // This creates the adapter only when setDate has not replaced it. The stored list may
            // still be null at this point.
            if (mAdapter == null )mAdapter = CourseKeepTimeAdapter(mContext,mDurationList)
            adapter = mAdapter
        }
    }

    override fun initData(view: View) {
    }

    override fun initListener(view: View) {
        requireView().findViewById<TextView>(R.id.tv_course_ok).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_course_cancel).setOnClickListener(this)
    }

    fun onChooseDurationListener(onCourseKeepListener: ((DurationListBean.DataBean) -> Unit)) {
        this.onCourseKeepListener = onCourseKeepListener
    }

    /**
     * Both registered buttons end in dismiss(). Only tv_course_ok first hands the bean at the
     * adapter's selectedPosition to the listener, and only when a listener, an adapter and a list
     * are all present.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.tv_course_ok->{
                mAdapter?.apply {
                    val selectedPosition=this.selectedPosition
                    mDurationList?.apply {
                        val bean=this[selectedPosition]
                        if (bean!=null){
                            onCourseKeepListener?.invoke(bean)
                        }
                    }
                }
            }
        }
        dismiss()
    }

    override fun getContentView(): Int =R.layout.dialog_course_keep_time

    override fun getDialogStyle(): Int =R.style.BottomSheetDialogStyle

    override fun getGravity(): Int= Gravity.BOTTOM

    override fun dismissOnRestore() = true
}
