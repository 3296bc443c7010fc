/*
 * Shows the course table screen: it inflates ActivityCourseTableBinding, sets the title through
 * initTitleWithBack and creates no presenter, so createPresenter returns null.
 */
package com.bellevik.live.modules.main.table

import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivityCourseTableBinding

class CourseTableActivity : BaseActivity<BasePresenter<BaseView>, ActivityCourseTableBinding>() {
    override fun getViewBinding(): ActivityCourseTableBinding =
        ActivityCourseTableBinding.inflate(layoutInflater)

    override fun initData() {
        initTitleWithBack("我的课表")
    }

    override fun createPresenter(): BasePresenter<BaseView>? = null

}
