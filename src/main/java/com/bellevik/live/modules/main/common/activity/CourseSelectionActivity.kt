/*
 * Shows the course-selection screen with a back-enabled title, a separator line and no presenter.
 * Back presses go first to the first fragment in the manager, and the activity closes only if that
 * fragment does not handle them.
 */
package com.bellevik.live.modules.main.common.activity

import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivityCourseSelectionBinding
import com.bellevik.live.modules.main.common.fragment.CourseSelectionFragment

class CourseSelectionActivity : BaseActivity<BasePresenter<BaseView>, ActivityCourseSelectionBinding>() {

    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun getViewBinding(): ActivityCourseSelectionBinding {
        return ActivityCourseSelectionBinding.inflate(layoutInflater)
    }

    override fun isShowLine(): Boolean {
        return true
    }

    override fun initData() {
        initTitleWithBack("选课中心")
    }

    override fun onBackPressed() {
        // This assumes the manager holds at least one fragment and that the first one is a
        // CourseSelectionFragment; otherwise the index or the cast throws.
        val fragment = supportFragmentManager.fragments[0] as CourseSelectionFragment
        if (fragment.onBackPressed()) return
        super.onBackPressed()
    }
}
