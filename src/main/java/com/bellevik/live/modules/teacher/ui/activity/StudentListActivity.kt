/*
 * Shows a student list split into tabs: a fixed first tab plus one tab per non-zero room level,
 * each backed by a StudentListFragment created with that level. The ordered tabs map feeds both
 * the ViewPager2 adapter and the MagicIndicator navigator, so a tab title and its page share one
 * index. Taps on a title move the pager, and pager callbacks are forwarded back to the indicator
 * to keep the highlight in step. An info view opens a FAQ dialog.
 */
package com.bellevik.live.modules.teacher.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.config.Common
import com.bellevik.live.databinding.ActivityStudentListBinding
import com.bellevik.live.dialog.FAQDialog
import com.bellevik.live.modules.main.live.common.UserRoomLevelUtil
import com.bellevik.live.modules.teacher.ui.fragments.StudentListFragment
import com.bellevik.live.utils.UIUtils
import kotlinx.android.synthetic.main.activity_student_list.*
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class StudentListActivity : BaseActivity<BasePresenter<BaseView>, ActivityStudentListBinding>() {
    /**
     * Insertion order decides tab order. A repeated title replaces the earlier fragment but keeps
     * the earlier position.
     */
    private val tabs = LinkedHashMap<String, Fragment>()
    override fun getViewBinding(): ActivityStudentListBinding =
        ActivityStudentListBinding.inflate(layoutInflater)

    override fun initData() {
        initTitleWithBack("我的学员")
        // The first tab is always the one created with argument 0, ahead of every level tab.
        tabs["我的关注"] = StudentListFragment.instance(0)
        UserRoomLevelUtil.getAllLevel().let {
            // Walks the levels from last to first, so the tabs run in reverse of the order
            // getAllLevel returns. Level 0 is skipped.
            for (i in it.size - 1 downTo 0) {
                (it[i]).let { item ->
                    if (item.level != 0){
                        var name = item.name.trim()
                        // Pad two- and three-character level names so the tab titles line up
                        name.toCharArray().let { its ->
                            if (its.size == 2) {
                                name = " ${its[0]}　${its[1]} "
                            }
                            if (its.size == 3) {
                                name = "${its[0]} ${its[1]} ${its[2]}"
                            }
                            // Runs for every name length, not only the padded ones.
                            tabs[name] = StudentListFragment.instance(item.level)
                        }
                    }
                }
            }
        }
        // Pages come straight from the tabs map, using the fragment instances created above.
        view_pager2.adapter = MyPageAdapter(supportFragmentManager, lifecycle)
        tab_layout.setBackgroundColor(Color.WHITE)
        tab_layout.navigator = CommonNavigator(this).apply {
            // With adjust mode off, titles keep their own width and the strip can scroll, rather
            // than being stretched to share the width evenly.
            isAdjustMode = false
            adapter = object : CommonNavigatorAdapter() {
                override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                    return ColorTransitionPagerTitleView(context).apply {
                        // Keys are read in map order, so the title at index matches the fragment
                        // at the same pager position.
                        text = tabs.keys.toList()[index]
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                        normalColor = Color.parseColor("#A6A6A6")
                        selectedColor = Color.parseColor("#111111")
                        setOnClickListener(object : View.OnClickListener{
                            override fun onClick(v: View?) {
                                view_pager2.currentItem = index
                            }
                        })
                    }
                }

                override fun getCount(): Int {
                    return tabs.size
                }

                override fun getIndicator(context: Context?): IPagerIndicator? {
                    return LinePagerIndicator(context).apply {
                        // The pill is the 52dp bar height minus 10dp top and bottom. If dip2px
                        // doubled its input, that would be 104 − 2×20 = 64px.
                        yOffset = UIUtils.dip2px(10F).toFloat()
                        lineHeight =
                            UIUtils.dip2px(52F) - yOffset * 2
                        roundRadius = UIUtils.dip2px(5F).toFloat()
                        setColors(Color.parseColor("#e5e5e5"))
                    }
                }
            }
        }
        // The indicator has no link to ViewPager2 by itself, so every scroll and selection event
        // is passed on here.
        view_pager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                tab_layout.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                tab_layout.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                tab_layout.onPageSelected(position)
            }
        })
        tv_info.setOnClickListener {
            // Appending the uptime gives each open a different URL.
            FAQDialog.newInstance(Common.getPandaNoHashUrl("StudentListFAQ.html") + "?" + SystemClock.uptimeMillis()).run {
                show(supportFragmentManager, "faq")
            }
        }
    }

    /**
     * This screen has no presenter.
     */
    override fun createPresenter(): BasePresenter<BaseView>? = null

    /**
     * An inner class, so it can read the activity's tabs map. Its count and positions stay aligned
     * with the navigator adapter.
     */
    inner class MyPageAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun getItemCount(): Int = tabs.size

        override fun createFragment(position: Int): Fragment = tabs.values.toList()[position]
    }
}
