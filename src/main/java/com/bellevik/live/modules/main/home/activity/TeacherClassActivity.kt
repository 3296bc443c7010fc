/*
 * Screen that inflates its layout and shows a title with a back button; it has no presenter, so
 * createPresenter returns null.
 */
package com.bellevik.live.modules.main.home.activity

import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivityTeacherClassBinding

class TeacherClassActivity : BaseActivity<BasePresenter<BaseView>, ActivityTeacherClassBinding>() {

    override fun getViewBinding(): ActivityTeacherClassBinding {
        return ActivityTeacherClassBinding.inflate(layoutInflater)
    }

    override fun initData() {
        initTitleWithBack("我的班级")
    }

    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }
}
