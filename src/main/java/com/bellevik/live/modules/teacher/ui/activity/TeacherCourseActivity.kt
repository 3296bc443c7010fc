/*
 * Shows a two-tab pager of teacher course data, in one of two modes picked by the boolean extra
 * that show() puts in the launch intent. initData reads that extra, and in course-manage mode also
 * reads the companion's subject fields, to build an ordered title-to-fragment map in tabs. initTab
 * then feeds that map to both the ViewPager2 adapter and the MagicIndicator navigator. A
 * page-change callback keeps the indicator in step with swipes. The activity finishes when a
 * LIVE_PUSHER_START click event arrives.
 */
package com.bellevik.live.modules.teacher.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.databinding.ActivityCourseManageBinding
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.teacher.mvp.presenter.CourseManagePresenter
import com.bellevik.live.modules.teacher.ui.fragments.LivingDataFragment
import com.bellevik.live.modules.teacher.ui.fragments.Tab1CourseManageFragment
import com.bellevik.live.modules.teacher.ui.fragments.Tab2CourseManageFragment
import com.bellevik.live.utils.Utils
import com.bellevik.live.widget.CustomSwipeRefreshLayout

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class TeacherCourseActivity:BaseActivity<CourseManagePresenter, ActivityCourseManageBinding>() {
    /**
     * Insertion order matters: tab titles come from the keys and pages from the values, both
     * indexed by position. A repeated title would replace the earlier fragment and drop a tab.
     */
    private var tabs: LinkedHashMap<String,Fragment>? = null

    companion object{
        var PARAM = "from"
        var CODE = "code"
        var ROOMID = "roomId"
        //是否是直播数据，true:直播数据, false:课程管理
        fun show(activity: Activity, isSelf: Boolean, code: String = "", roomId: String = ""){
            // The code and roomId defaults are empty strings, so the extras are always present
            // when launched through this method.
            val oneIntent = Intent(activity, TeacherCourseActivity::class.java)
            oneIntent.putExtra(PARAM, isSelf)
            oneIntent.putExtra(CODE, code)
            oneIntent.putExtra(ROOMID, roomId)
            Utils.intenTo(activity, oneIntent)
        }

        /**
         * These static fields are read only in the course-manage branch of initData, so callers
         * must set them before launching. They keep their values across launches until reassigned.
         */
        var subjectName = ""
        var subjectCode = ""
        var subjectState = -1 //-1不赋值
    }

    override fun createPresenter(): CourseManagePresenter {
        return CourseManagePresenter(this)
    }

    override fun getViewBinding(): ActivityCourseManageBinding {
        return ActivityCourseManageBinding.inflate(layoutInflater)
    }

    override fun initData() {
        //课程管理
        val intent = intent
        // With the extra missing, the default false selects the course-manage branch.
        if(intent.getBooleanExtra(PARAM, false)){
            val teacherCode = intent.getStringExtra(CODE)
            val roomId = intent.getStringExtra(ROOMID)

            // Both data tabs share the same fragment class and the same refresh layout. They
            // differ only by the type argument, 1 or 2.
            val fragment1 = LivingDataFragment().apply { setData(teacherCode, 1, roomId, findViewById(R.id.swipe_refresh)) }
            val fragment2 = LivingDataFragment().apply { setData(teacherCode, 2, roomId, findViewById(R.id.swipe_refresh)) }

            tabs = linkedMapOf(Pair("直播数据", fragment1), Pair("复习课数据", fragment2))

            initTitleWithBack("课程管理")
        }else {
            // An empty subjectName falls back to the fixed title.
            var title = "课程管理"
            if(!TextUtils.isEmpty(subjectName)){
                title = subjectName
            }
            val fragment1 = Tab1CourseManageFragment().apply { setData(findViewById(R.id.swipe_refresh), subjectState, subjectCode) }
            val fragment2 = Tab2CourseManageFragment().apply { setData(subjectCode,findViewById(R.id.swipe_refresh)) }

            tabs = linkedMapOf(Pair("未开播", fragment1), Pair("已完成", fragment2))

            initTitleWithBack(title)
        }


        // initTab must run after tabs is assigned, because its adapters dereference tabs with !!.
        initTab()
    }

    private fun initTab(){
        viewBinding.viewPager.adapter = MyPageAdapter(supportFragmentManager,lifecycle)

        findViewById<MagicIndicator>(R.id.tab_layout).setBackgroundColor(Color.WHITE)
        val commonNavigator = CommonNavigator(this)
        // Adjust mode makes the two titles split the bar width instead of scrolling.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabs!!.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                // Converting the keys to a list maps index to title in insertion order, matching
                // the fragment order in MyPageAdapter.
                simplePagerTitleView.text = tabs!!.keys.toList()[index]

                simplePagerTitleView.textSize = 15f
                simplePagerTitleView.normalColor = Color.parseColor("#A6A6A6")
                simplePagerTitleView.selectedColor = Color.parseColor("#111111")
                // Tapping a title jumps the pager to the same index.
                simplePagerTitleView.setOnClickListener { findViewById<ViewPager2>(R.id.view_pager).currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                val height = UIUtil.dip2px(context, 10.toDouble()).toFloat()
                // With height at 10dp, the line is 52dp − 2 × 10dp = 32dp tall and is raised 10dp
                // by yOffset.
                indicator.lineHeight = (UIUtil.dip2px(context, 52.toDouble()).toFloat() - 2 * height)
                indicator.roundRadius = UIUtil.dip2px(context, 5.toDouble()).toFloat()
                indicator.yOffset = height
                indicator.setColors(Color.parseColor("#e5e5e5"))
                return indicator
            }
        }
        val magicIndicator = findViewById<MagicIndicator>(R.id.tab_layout)
        magicIndicator.navigator = commonNavigator

        // ViewPager2 does not drive MagicIndicator by itself, so each scroll callback is forwarded
        // to it by hand.
        findViewById<ViewPager2>(R.id.view_pager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                findViewById<MagicIndicator>(R.id.tab_layout).onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                // The refresh layout is shared by every tab, so its spinner is cleared on page
                // change to keep a refresh started on one tab from staying visible on another.
                findViewById<CustomSwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
                findViewById<MagicIndicator>(R.id.tab_layout).onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                findViewById<MagicIndicator>(R.id.tab_layout).onPageScrollStateChanged(state)
            }
        })
    }


    inner class MyPageAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager,lifecycle){
        override fun getItemCount(): Int {
            // Returns 0 while tabs is still null, so the pager shows no pages instead of throwing.
            return tabs?.size?:0
        }

        override fun createFragment(position: Int): Fragment {
            // Returns the fragment instances built in initData, picked by position from the map
            // values.
            return tabs!!.values.toList()[position]
        }
    }

    //点击开播成功后返回
    override fun onClickEvent(event: ClickEvent) {
        when(event.type){
            // A LIVE_PUSHER_START event closes this screen. Every event, this one included, is
            // still passed on to the base class.
            ClickEvent.Type.LIVE_PUSHER_START -> finish()
            else -> {}
        }

        super.onClickEvent(event)
    }

    /**
     * Returning false tells the base activity not to draw its line.
     */
    override fun isShowLine(): Boolean {
        return false
    }


}
