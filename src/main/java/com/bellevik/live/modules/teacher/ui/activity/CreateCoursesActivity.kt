/*
 * Hosts the course-creation navigation graph inside this activity and keeps the shared creation
 * settings in companion fields. Back presses on the title bar move backward through the graph
 * first and leave the activity only when the graph has nothing left to pop.
 */
package com.bellevik.live.modules.teacher.ui.activity

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivityCreateTimetableBinding

class CreateCoursesActivity : BaseActivity<BasePresenter<BaseView>, ActivityCreateTimetableBinding>() {

    /**
     * Companion fields are process-wide and outlive any single activity instance, so values set
     * during one flow remain until overwritten.
     */
    companion object {
        /**
         * 是否是创建课程的操作，如果false则表示是修改课程的操作
         */
        var createCourse: Boolean = false
        var SUBJECT_CODE = "subject_code"
        var subjectCode: String = ""
        var courseFree: Int = -1
        var subjectPrice = -1
        var subjectMaxPeople = -1
    }


    override fun getViewBinding() = ActivityCreateTimetableBinding.inflate(layoutInflater)

    private var finalHost: NavHostFragment? = null

    override fun initData() {
        initTitleWithBack("新建大专题")

        // Overwritten on each launch; becomes empty when the extra is absent. The other companion
        // fields are not reset here.
        subjectCode = intent.getStringExtra(SUBJECT_CODE).orEmpty()

        finalHost = NavHostFragment.create(R.navigation.nav_create_timetable)
        supportFragmentManager.beginTransaction()
            .replace(R.id.nav_course_fragment, finalHost!!)
            .setPrimaryNavigationFragment(finalHost)
            .commitAllowingStateLoss()
    }

    override fun onClickTitleLeft(v: View?) {
        // popBackStack returns false when no destination is left to pop, and only then does the
        // base class handle the back press.
        val handled = finalHost?.navController?.popBackStack()!!
        if (!handled) {
            super.onClickTitleLeft(v)
        }
    }

    override fun createPresenter(): BasePresenter<BaseView>? = null

}
