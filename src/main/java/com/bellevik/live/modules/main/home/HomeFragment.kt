/*
 * Builds the home tab: a search entry that opens SearchActivity, a ViewPager2 with a recommend
 * page and a course centre page linked to a TabLayout, and a prompt to enable notifications.
 * initData wires these in order: it attaches the adapter to the pager, then attaches the
 * TabLayoutMediator so each tab gets a custom view labelled from the adapter, then supplies the
 * pages. Tab emphasis lives only in the text of those custom views. setTab is the one place that
 * changes it, called from the selection listener and once for the initial tab.
 */
package com.bellevik.live.modules.main.home

import android.util.TypedValue
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.base.ViewPager2Adapter
import com.bellevik.live.dialog.NotificationDialog
import com.bellevik.live.modules.main.course.fragment.CourseCenterFragment
import com.bellevik.live.modules.main.home.activity.SearchActivity
import com.bellevik.live.modules.main.home.fragment.RecommendFragment
import com.bellevik.live.modules.main.home.mvp.contract.HomeView
import com.bellevik.live.modules.main.home.mvp.presenter.HomePresenter
import com.bellevik.live.utils.NotificationHelper
import com.bellevik.live.utils.SharePreferenceUtil
import com.bellevik.live.utils.Utils
import com.bellevik.live.utils.shence.SensorsUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.fragment_home.*

/**
 * 描述: 首页tab
 */
class HomeFragment : BaseFragment<HomePresenter>(), HomeView {

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }


    // Created in initData. The tab configuration callback reads it as each tab is built, so labels
    // follow the adapter's current pages.
    private var mAdapter: ViewPager2Adapter? = null


    override fun createPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getContentView(): Int {
        return R.layout.fragment_home
    }

    override fun initData() {
        SensorsUtil.touchClickEvent("homePage")
        SensorsUtil.setViewAlias(tv_home_search, "click_schedule_search_btn")
        tv_home_search.setOnClickListener {
            Utils.intenTo(SearchActivity::class.java)
        }

        mAdapter = ViewPager2Adapter(childFragmentManager, lifecycle)
        view_pager2.adapter = mAdapter
        // Each tab inflates item_tab_style1 as its custom view and fills the name text with
        // getFragmentName for that position. The mediator is attached before the pages are
        // supplied below.
        TabLayoutMediator(tab_layout, view_pager2, object : TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                val customView = tab.setCustomView(R.layout.item_tab_style1).customView as ConstraintLayout
                (customView.getViewById(com.tencent.qcloud.tim.uikit.R.id.tv_name) as TextView).apply {
                    text = mAdapter?.getFragmentName(position)
                }
            }
        }).attach()

        // Order is recommend first, course centre second; onTabSelected's click event treats
        // position 0 as recommend and any other position as course selection.
        mAdapter?.replaceAll(
            mutableListOf(
                RecommendFragment.newInstance(),
                CourseCenterFragment.newInstance()
            )
        )

        mAdapter = mAdapter
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Every tab is first reset to the normal style and then the chosen one is
                // emphasised, so only one tab is large and bold at a time.
                for (i in 0 until requireView().findViewById<TabLayout>(R.id.tab_layout).tabCount) {
                    val mTab = requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)
                    mTab?.let {
                        setTab(it.position)
                    }

                }
                setTab(tab.position, true)
                if (tab.position == 0) {
                    SensorsUtil.touchClickEvent("click_schedule_recommend_btn")
                } else {
                    SensorsUtil.touchClickEvent("click_schedule_chooseCourse_btn")
                }

                // Also passes the selection to the analytics SDK's auto-track helper.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }
        })
        tab_layout?.apply {
            // Tab 0 is selected as the tabs are added, before this listener exists, so it is
            // styled here instead. Posting defers the call to the view's message queue, and if the
            // tab is still missing, setTab does nothing.
            post {
                setTab(0, true)
            }
        }

        if (SharePreferenceUtil.showNotificationExceed24Hours()) {
            showNotifyDialog()
        }

        // Runs on every initData, whether or not the dialog was shown, and the dialog path may
        // start it again.
        NotificationHelper.startOngoingNotification()
    }

    // Selected means bold at 23sp, otherwise normal at 17sp. It logs nothing; a click event is
    // logged only when the user selects a tab.
    private fun setTab(position: Int, isSelected: Boolean = false) {
        // Does nothing when the view is gone or no tab exists at position. The cast expects the
        // ConstraintLayout custom view set by the mediator.
        tab_layout?.let {
            it.getTabAt(position)?.let { tab ->
                val customView = tab.customView as ConstraintLayout
                (customView.getViewById(com.tencent.qcloud.tim.uikit.R.id.tv_name) as TextView).apply {
                    paint.isFakeBoldText = isSelected
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isSelected) 23f else 17f)
                }
            }
        }
    }

    // Does nothing when detached. With notifications off, it shows the dialog whose callback
    // starts the ongoing notification. With them on, it starts the notification at once.
    private fun showNotifyDialog() {
        context?.let {
            val isOpen = NotificationManagerCompat.from(it).areNotificationsEnabled()
            if (!isOpen) {
                val notifyDialog = NotificationDialog.newInstance(
                    "开启消息推送",
                    "开启通知,接收上课和好友消息！"
                ) {
                    NotificationHelper.startOngoingNotification()
                }
                notifyDialog.show(childFragmentManager, "notification")
            } else {
                NotificationHelper.startOngoingNotification()
            }
        }
    }

}
