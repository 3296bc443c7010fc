/*
 * Logs a guide page event and shows the guide navigation graph in a NavHostFragment, which is also
 * made the primary navigation fragment.
 */
package com.bellevik.live.modules.main.common.activity

import androidx.navigation.fragment.NavHostFragment
import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivityGuideBinding
import com.bellevik.live.utils.shence.SensorsUtil

class GuideActivity : BaseActivity<BasePresenter<BaseView>, ActivityGuideBinding>() {
    override fun getViewBinding(): ActivityGuideBinding {
        return ActivityGuideBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): BasePresenter<BaseView>? {
        // There is no presenter, and the screen makes no requests of its own.
        return null
    }

    override fun initData() {
        SensorsUtil.touchClickEvent("GuidePage")

        val navHostFragment: NavHostFragment =
            NavHostFragment.create(R.navigation.nav_guide)
        // Replace leaves a single host in the container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.nav_host_fragment, navHostFragment)
            .setPrimaryNavigationFragment(navHostFragment)
            .commitAllowingStateLoss()

    }
}
