/*
 * Shows a course-selection screen on top of the shared base activity, supplying its view binding,
 * no presenter and a titled header with a back button.
 */
package com.bellevik.live.modules.main.course.activity

import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivityCourseSelectionBinding

class CourseSelectionActivity : BaseActivity<BasePresenter<BaseView>, ActivityCourseSelectionBinding>() {

    override fun getViewBinding(): ActivityCourseSelectionBinding {
        return ActivityCourseSelectionBinding.inflate(layoutInflater)
    }

    /**
     * With no presenter, the generic presenter type argument only satisfies the base class
     * signature.
     */
    override fun createPresenter(): BasePresenter<BaseView>? = null

    override fun initData() {
        initTitleWithBack("选课中心")
    }

    override fun isShowLine(): Boolean = true

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
