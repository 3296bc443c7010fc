/*
 * A bottom-sheet dialog with free, paid and cancel options. The first two pass
 * CoursePayWayListActivity's FREE or PAY constant to the callback before closing, and cancel only
 * closes. The caller must register the callback with setOnCourseNatureListener before the user
 * taps, or the choice is lost.
 */
package com.bellevik.live.modules.teacher.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.modules.teacher.ui.activity.CoursePayWayListActivity
import kotlinx.android.synthetic.main.dialog_course_nature.*

class CourseNatureDialog(val mContext: Context? = null) : BaseDialogFragment(), View.OnClickListener {


    override fun getContentView(): Int {
        return R.layout.dialog_course_nature
    }

    override fun getDialogStyle(): Int {
        return R.style.BottomSheetDialogStyle
    }

    override fun dismissOnRestore() = true

    override fun initView(view: View) {

    }

    override fun initData(view: View) {

    }

    override fun initListener(view: View) {
        tv_free_course.setOnClickListener(this)
        tv_toll_course.setOnClickListener(this)
        tv_cancel.setOnClickListener(this)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    // Null until setOnCourseNatureListener is called; until then, taps on free or paid only
    // dismiss.
    private var onCourseNatureListener: ((position:Int) -> Unit)? = null

    fun setOnCourseNatureListener(onCourseNatureListener: (position:Int) -> Unit) {
        this.onCourseNatureListener = onCourseNatureListener
    }

    // tv_cancel has no branch of its own and reaches only the dismiss below.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_free_course -> {
                onCourseNatureListener?.invoke(CoursePayWayListActivity.FREE)
            }

            R.id.tv_toll_course -> {
                onCourseNatureListener?.invoke(CoursePayWayListActivity.PAY)
            }
        }
        // Every registered button closes the dialog, whether or not a choice was reported.
        dismiss()
    }

    companion object{
        fun newInstance(mContext: Context): CourseNatureDialog {
            return CourseNatureDialog(mContext)
        }
    }

}
