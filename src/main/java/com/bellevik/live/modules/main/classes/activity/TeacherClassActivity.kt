/*
 * Shows the teacher's class screen with a back-titled header and no presenter. If the launching
 * intent carries a non-empty "from" extra, it records a click event for the system bar entry.
 */
package com.bellevik.live.modules.main.classes.activity

import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivityTeacherClassBinding
import com.bellevik.live.utils.shence.SensorsUtil

class TeacherClassActivity : BaseActivity<BasePresenter<BaseView?>?, ActivityTeacherClassBinding>() {
    override fun getViewBinding(): ActivityTeacherClassBinding
    = ActivityTeacherClassBinding.inflate(layoutInflater)

    override fun createPresenter(): BasePresenter<BaseView?>? {
        return null
    }

    override fun initData() {
        initTitleWithBack("我的班级")
        val intent = intent
        intent?.let {
            // A missing or empty "from" extra skips the event, so opening the screen from
            // elsewhere is not counted.
            val from = it.getStringExtra("from")
            from?.let {
                if (it .isNotEmpty()){
                    SensorsUtil.touchClickEvent("click_system_bar_my_classes")
                }
            }

        }

    }

}
