/*
 * Shows a teacher's course list either as one free-course list or, when a charge-course permission
 * is found, as two tabbed lists (free and paid) in a ViewPager2 driven by a MagicIndicator
 * navigator. initData asks the presenter for the anchor's auth data, and the layout is built only
 * when showResult or showError runs. That decision also sets the companion flag hasPermission. A
 * tap on the title's right button reads the flag to choose between the course nature dialog and
 * starting a free course directly. tabs must be filled before initTab runs, because the page
 * adapter and the navigator both read it.
 */
package com.bellevik.live.modules.teacher.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.databinding.ActivityCourseListBinding
import com.bellevik.live.gone
import com.bellevik.live.modules.teacher.model.AuthTeacherBean
import com.bellevik.live.modules.teacher.mvp.contract.CoursePayWayView
import com.bellevik.live.modules.teacher.mvp.presenter.CoursePayWayPresenter
import com.bellevik.live.modules.teacher.ui.dialog.CourseNatureDialog
import com.bellevik.live.modules.teacher.ui.fragments.CourseListFragment
import com.bellevik.live.visible
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.activity_course_list.*
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.jetbrains.anko.startActivity

class CoursePayWayListActivity : BaseActivity<CoursePayWayPresenter, ActivityCourseListBinding>(), CoursePayWayView {
    /**
     * Built lazily on first use, so context!! is read only then and throws if it is null at that
     * moment.
     */
    private val mCourseNatureDialog: CourseNatureDialog by lazy {
        CourseNatureDialog.newInstance(context!!)
    }

    override fun getViewBinding(): ActivityCourseListBinding {
        return ActivityCourseListBinding.inflate(layoutInflater)
    }

    override fun initData() {
        initTitleWithBack("课程管理")
        // Nothing is laid out here; the lists appear once showResult or showError runs.
        mPresenter?.getAnchor()
        mCourseNatureDialog.setOnCourseNatureListener {
            // The chosen nature becomes courseFree, and both static fields are set before the
            // start call so the new activity can read them.
            CreateCoursesActivity.courseFree = it
            CreateCoursesActivity.createCourse = true
            startActivity<CreateCoursesActivity>(CreateCoursesActivity.SUBJECT_CODE to "")
        }
    }

    override fun onClickTitleRight(v: View) {
        super.onClickTitleRight(v)
        // hasPermission is true only after showResult found the charge permission; otherwise the
        // course is created as FREE with no dialog.
        if (hasPermission) {
            mCourseNatureDialog.show(supportFragmentManager, "courseNature")
        } else {
            CreateCoursesActivity.courseFree = FREE
            CreateCoursesActivity.createCourse = true
            startActivity<CreateCoursesActivity>(CreateCoursesActivity.SUBJECT_CODE to "")
        }
    }

    override fun createPresenter(): CoursePayWayPresenter {
        return CoursePayWayPresenter(this)
    }

    /**
     * Key order gives the tab titles and value order gives the pages, so the insertion order keeps
     * index 0 as the free list and index 1 as the paid list.
     */
    private var tabs: LinkedHashMap<String, Fragment>? = null

    private fun initTab() {
        viewBinding.viewPager.adapter = MyPageAdapter(supportFragmentManager, lifecycle)
        tab_layout.setBackgroundColor(Color.WHITE)
        val commonNavigator = CommonNavigator(this)
        // adjustMode spreads the two titles across the full width instead of letting them scroll.
        commonNavigator.adjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                // The !! throws if tabs is null, which initTab avoids by running only after
                // showResult fills tabs.
                colorTransitionPagerTitleView.text = tabs?.keys?.toList()!![index]
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#A6A6A6")
                colorTransitionPagerTitleView.selectedColor = Color.parseColor("#111111")
                colorTransitionPagerTitleView.setOnClickListener { view ->
                    view_pager.currentItem = index
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
                return colorTransitionPagerTitleView
            }

            override fun getCount(): Int {
                return tabs?.size!!
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // With a 10dp inset, the line is 52dp − 2 × 10dp = 32dp tall and sits 10dp off the
                // bottom, giving a rounded block behind the title. At density 2 that is 104 − 40 =
                // 64 px.
                val xy = UIUtil.dip2px(context, 10.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 52.0) - xy * 2
                indicator.roundRadius = UIUtil.dip2px(context, 5.0).toFloat()
                indicator.yOffset = xy
                indicator.setColors(Color.parseColor("#e5e5e5"))
                return indicator
            }

        }
        tab_layout.navigator = commonNavigator
        // The pager's scroll state, offset and selection are forwarded so the indicator tracks
        // swipes as well as taps.
        view_pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                tab_layout.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                tab_layout.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                tab_layout.onPageSelected(position)
            }

        })
    }

    companion object {
        /**
         * These values are passed as the "status" argument of CourseListFragment and as
         * courseFree. Because they are var, reassigning one changes both uses.
         */
        var FREE = 0
        var PAY = 1
        /**
         * Kept in the companion, so the flag outlives this activity instance until showResult or
         * showRootView sets it again.
         */
        var hasPermission = false
    }

    /**
     * If data or data.data is null, nothing is shown. An empty list falls back to the single free
     * list.
     */
    override fun showResult(data: AuthTeacherBean?) {
        if (data != null) {
            data.data?.let { list ->
                if (list.isEmpty()) {
                    showRootView()
                } else {
                    // If any entry carries the charge permission, both lists are shown. Otherwise
                    // showRootView runs, which resets hasPermission to false and shows the single
                    // list.
                    list.firstOrNull { it.authType == "chargeCourseCreate" }.let {
                        when (it?.authType) {
                            "chargeCourseCreate" -> {
                                hasPermission = true
                                visible(group_course_list)
                                gone(fragment_course_price)
                                val free = CourseListFragment()
                                val args = Bundle()
                                args.putInt("status", FREE)
                                free.arguments = args

                                val pay = CourseListFragment()
                                val payArgs = Bundle()
                                payArgs.putInt("status", PAY)
                                pay.arguments = payArgs

                                // Titles map to the free and paid fragments built just above.
                                tabs = linkedMapOf(Pair("免费课", free), Pair("收费课", pay))
                                initTab()
                                // The title bar is rebuilt with a back icon and a create-course
                                // button on the right, which onClickTitleRight handles.
                                initTitleWithDrawableLeft(R.drawable.iv_back, "课程管理", "创建课程", R.drawable.global_main_btn_5dp, R.drawable.icon_add_course)
                                // The button's text beside its icon, clear of the rounded edge.
                                findViewById<TextView>(R.id.tv_title_right).apply {
                                    gravity = Gravity.CENTER_VERTICAL
                                    setTextColor(Color.WHITE)
                                    setPadding(0, 0, UIUtil.dip2px(context, 8.0), 0)
                                }
                            }
                            else -> {
                                showRootView()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun showError(msg: String?) {
        showRootView()
    }

    /**
     * Single-list mode. It hides the tab group, clears the permission flag, and puts one free list
     * into the fragment_course_price container.
     */
    private fun showRootView() {
        gone(group_course_list)
        visible(fragment_course_price)
        hasPermission = false
        val free = CourseListFragment()
        val args = Bundle()
        args.putInt("status", FREE)
        free.arguments = args
        // replace stops repeated calls from stacking fragments. commitAllowingStateLoss lets this
        // run after the state is saved, where commit would throw, but the change may be lost on
        // restore.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_course_price, free)
            .setPrimaryNavigationFragment(free)
            .commitAllowingStateLoss()
    }

    /**
     * Declared inner so it can read tabs. getItemCount gives 0 while tabs is null.
     */
    inner class MyPageAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun getItemCount(): Int {
            return tabs?.size ?: 0
        }

        override fun createFragment(position: Int): Fragment {
            // Hands back the fragment instances stored in tabs rather than creating new ones for
            // each position.
            return tabs?.values?.toList()!![position]
        }

    }


}
