/*
 * Course-timetable screen that only sets its title with a back button.
 */
package com.bellevik.live.modules.main.home.activity

import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivityCourseTableBinding

//课程表
class CourseTableActivity : BaseActivity<BasePresenter<BaseView>, ActivityCourseTableBinding>() {

    override fun getViewBinding(): ActivityCourseTableBinding = ActivityCourseTableBinding.inflate(layoutInflater)

    /**
     * Returns no presenter because this screen loads no data.
     */
    override fun createPresenter(): BasePresenter<BaseView>? = null

    override fun initData() {
        initTitleWithBack("我的课表")
    }
}
