/*
 * Hosts two swipeable pages, a follows list and a works square, under a tab strip whose tabs use a
 * custom layout. initData creates the pager adapter, binds it to the ViewPager2, and links it to
 * the TabLayout through a TabLayoutMediator, which builds one tab per page and takes each title
 * from the adapter. The pages are added after attach, so the mediator rebuilds the tabs when the
 * adapter's content changes. setTab applies the selected look, both from the tab listener and once
 * after layout for the first tab.
 */
package com.bellevik.live.modules.main.classes.fragment

import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragmentV2
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.base.ViewPager2Adapter
import com.bellevik.live.databinding.FragmentClassesWorksBinding
import com.bellevik.live.modules.main.ugc.wroks.fragment.WorksSquareFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class ClassesWorksFragment : BaseFragmentV2<BasePresenter<BaseView>, FragmentClassesWorksBinding>() {
    companion object {
        fun newInstance() = ClassesWorksFragment()
    }

    /**
     * Stays null until initData runs. The tab configurator reads titles through it, so it must be
     * assigned before attach().
     */
    private var mAdapter: ViewPager2Adapter? = null

    override fun getViewBinding(inflater: LayoutInflater) = FragmentClassesWorksBinding.inflate(inflater)

    override fun getPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun initData() {
        mAdapter = ViewPager2Adapter(childFragmentManager, lifecycle)
        viewBinding.viewPager2.adapter = mAdapter

        // Each tab inflates item_tab_style1 and looks up tv_name inside it. The casts throw if
        // that layout's root is not a ConstraintLayout or if the view is not a TextView.
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager2, object : TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                tab.setCustomView(R.layout.item_tab_style1)
                val contentView = tab.customView as ConstraintLayout
                val tvName = contentView.getViewById(com.tencent.qcloud.tim.uikit.R.id.tv_name) as TextView
                tvName.text = mAdapter?.getFragmentName(position)
            }
        }).attach()
        mAdapter?.replaceAll(mutableListOf<Fragment>(
            MyFollowsFragment.newInstance(),
            WorksSquareFragment.newInstance()
        ))
        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            // Resets every tab to regular 17sp text, then enlarges and bolds the chosen one, so
            // only one tab looks selected at a time.
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewBinding.tabLayout.run {
                    (0 until tabCount).forEach {
                        getTabAt(it)?.run {
                            // Reset every tab to the unselected style
                            setTab(position)
                        }
                    }
                }
                setTab(tab.position, true)
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }
        })
        // Style the first tab as selected once the tab layout has been laid out
        viewBinding.tabLayout.post {
            setTab(0, true)
        }
    }

    /**
     * With scale true the tab's text becomes bold 23sp, and with false it becomes regular 17sp. An
     * out-of-range position makes getTabAt return null, so nothing happens.
     */
    private fun setTab(position: Int, scale: Boolean = false) {
        viewBinding.tabLayout.getTabAt(position)
            ?.run {
                ((customView as ConstraintLayout).getViewById(com.tencent.qcloud.tim.uikit.R.id.tv_name) as TextView).run {
                    paint.isFakeBoldText = scale
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, if (scale) 23f else 17f)
                }
            }
    }


}
