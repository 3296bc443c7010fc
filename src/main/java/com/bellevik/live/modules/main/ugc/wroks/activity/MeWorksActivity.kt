/*
 * Shows two tabs in a ViewPager2: the user's own works and the works they liked. Each tab is a
 * WorksListFragment created with a different WorksFrom value. The adapter is attached before
 * TabLayoutMediator.attach, because attach fails when the pager has no adapter.
 */
package com.bellevik.live.modules.main.ugc.wroks.activity

import androidx.fragment.app.Fragment
import cn.jzvd.Jzvd
import com.google.android.material.tabs.TabLayoutMediator
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.base.ViewPager2Adapter
import com.bellevik.live.databinding.ActivityMeWorksBinding
import com.bellevik.live.modules.main.ugc.wroks.WorksFrom
import com.bellevik.live.modules.main.ugc.wroks.fragment.WorksListFragment

/**
 * 我的作品
 */
class MeWorksActivity: BaseActivity<BasePresenter<BaseView>, ActivityMeWorksBinding>() {
    private var mViewPage2Adapter: ViewPager2Adapter? = null

    override fun getViewBinding(): ActivityMeWorksBinding {
        return ActivityMeWorksBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): BasePresenter<BaseView>? = null

    public override fun initData() {
        initTitleWithBack("我的作品")
        val viewPage2Adapter = ViewPager2Adapter(supportFragmentManager, lifecycle)

        viewBinding.viewPager2.also {
            it.adapter = viewPage2Adapter
            // With saving off, the pager does not restore its own state; initData rebuilds the
            // pages.
            it.isSaveEnabled = false
        }

        // Position 0 gets "我的" and every other position gets "我赞过的". This matches the fragment
        // list below, where ME_WORKS comes first and ME_LIKE_WORKS second.
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager2) { tab, position ->
            tab.text = if (position == 0) {
                "我的"
            } else {
                "我赞过的"
            }
        }.attach()
        val fragmentList =
            mutableListOf<Fragment>(WorksListFragment.newInstance(WorksFrom.ME_WORKS), WorksListFragment.newInstance(WorksFrom.ME_LIKE_WORKS))
        // The pages are filled after the mediator is attached, so the tabs depend on the adapter
        // reporting this change.
        viewPage2Adapter.replaceAll(fragmentList)
        mViewPage2Adapter = viewPage2Adapter
    }

    override fun onBackPressed() {
        // If the player or super throws, super.onBackPressed() is called once more, so the screen
        // still tries to close.
        try {
            if (Jzvd.backPress()) {
                return;
            }
            super.onBackPressed();
        } catch (e: Exception) {
            super.onBackPressed()
        }
    }

}
