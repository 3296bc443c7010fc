/*
 * Builds three result pages for one keyword. initView reads the keyword from the arguments and
 * creates one SearchDataFragment per entry in TABS, each given the same keyword and that tab's
 * type code. TabLayoutMediator then titles the tabs from the same list. A ClickEvent of type
 * TAB_DEFAULT_SELECTED moves the pager to the page index it carries.
 */
package com.bellevik.live.modules.main.home.fragment.search

import android.os.Bundle
import android.view.LayoutInflater
import com.bellevik.live.base.BaseFragmentV2
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.base.ViewPager2Adapter
import com.bellevik.live.databinding.FragmentSearchContentBinding
import com.bellevik.live.model.events.ClickEvent
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Search results for one keyword, in three tabs: all, lecturers, courses.
 */
class SearchTypeFragment : BaseFragmentV2<BasePresenter<BaseView>, FragmentSearchContentBinding>() {

    companion object {
        /**
         * Each pair holds the tab title and the type code given to SearchDataFragment. Their order
         * fixes the page index, so 0 is all, 1 is lecturer and 2 is course.
         */
        private val TABS = listOf("全部" to "all", "老师" to "lecturer", "课程" to "course")

        fun newInstance(keyword: String): SearchTypeFragment {
            return SearchTypeFragment().apply {
                arguments = Bundle().apply { putString("key_word", keyword) }
            }
        }
    }

    private val mPresenter by lazy { BasePresenter<BaseView>(this) }

    override fun getPresenter(): BasePresenter<BaseView> = mPresenter

    override fun getViewBinding(inflater: LayoutInflater): FragmentSearchContentBinding {
        return FragmentSearchContentBinding.inflate(inflater)
    }

    override fun initView() {
        // A missing keyword is passed on as null to every page.
        val keyword = arguments?.getString("key_word")
        val adapter = ViewPager2Adapter(childFragmentManager, lifecycle)
        adapter.replaceAll(TABS.map { SearchDataFragment.newInstance(keyword, it.second) })
        viewBinding.pageSearch.adapter = adapter
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.pageSearch) { tab, position ->
            tab.text = TABS[position].first
        }.attach()
    }

    /**
     * "More lecturers" in the all tab opens the tab given as the event's data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabSelected(event: ClickEvent) {
        // The event's data must be an Int page index; 1, for example, shows the lecturer tab. Any
        // other data type is ignored.
        if (event.type == ClickEvent.Type.TAB_DEFAULT_SELECTED) {
            (event.data as? Int)?.let { viewBinding.pageSearch.currentItem = it }
        }
    }
}
