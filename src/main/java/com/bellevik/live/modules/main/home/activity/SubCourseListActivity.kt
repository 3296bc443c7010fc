/*
 * Shows a course list whose title depends on the integer type extra and hosts a
 * SubCourseListFragment. When relaunched with a new intent, it stores the new type on its own
 * intent and rebuilds the screen.
 */
package com.bellevik.live.modules.main.home.activity

import android.content.Intent
import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivityLiveCourseListBinding
import com.bellevik.live.modules.main.home.fragment.SubCourseListFragment
import com.bellevik.live.utils.shence.SensorsUtil

class SubCourseListActivity : BaseActivity<BasePresenter<BaseView>, ActivityLiveCourseListBinding>() {

    companion object {
        const val TYPE = "type"
    }

    var mType = 0

    override fun getViewBinding(): ActivityLiveCourseListBinding {
        return ActivityLiveCourseListBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun isShowLine(): Boolean {
        return true
    }

    override fun initData() {
        // A missing extra gives 0. Both 0 and any value other than the four listed leave the title
        // unset.
        mType = intent.getIntExtra(TYPE, 0)
        when (mType) {
            1002 -> {
                initTitleWithBack("推荐课程")
            }
            1003 -> {
                initTitleWithBack("精品复习课")
            }
            4 ->{
                initTitleWithBack("本周新课")
            }
            1001 -> {
                initTitleWithBack("今日课程")
            }
        }

        // Each call puts in a fresh SubCourseListFragment, replacing any fragment already in the
        // container.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, SubCourseListFragment())
            .commitAllowingStateLoss()

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.apply {
            mType = intent.getIntExtra(TYPE, 0)
            // initData reads getIntent(), not the new intent, so the type is written there first.
            // For example, a type of 1003 arriving here is then given its title by initData.
            getIntent().putExtra(TYPE, mType)
            initData()
            val from = intent.getStringExtra("from")
            if (from != null && from.isNotEmpty()) {
                SensorsUtil.touchClickEvent("click_system_bar_today_course")
            }
        }
    }
}
