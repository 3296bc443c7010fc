/*
 * Hosts the nav_guide navigation graph inside a NavHostFragment placed in R.id.nav_host_fragment.
 * The screen has no title and no presenter.
 */
package com.bellevik.live.modules.activity

import androidx.navigation.fragment.NavHostFragment

import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivityGuideBinding

class GuideActivity : BaseActivity<BasePresenter<out BaseView>?, ActivityGuideBinding>() {
    override fun getViewBinding() = ActivityGuideBinding.inflate(layoutInflater)

    override fun initData() {
        // NavHostFragment.create stores the graph id as an argument, and the graph is inflated
        // when the fragment is created.
        val navHostFragment = NavHostFragment.create(R.navigation.nav_guide)

        // Making the host the primary navigation fragment routes system back presses to its
        // navigation stack before the activity finishes.
        supportFragmentManager.beginTransaction()
            .replace(R.id.nav_host_fragment, navHostFragment)
            .setPrimaryNavigationFragment(navHostFragment)
            .commitAllowingStateLoss()


    }

    override fun createPresenter(): BasePresenter<out BaseView>? = null

}
