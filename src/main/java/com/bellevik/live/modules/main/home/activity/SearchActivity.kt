/*
 * Hosts the search screen: it has no presenter, sets a titled back bar and puts a new
 * SearchRootFragment into container_search.
 */
package com.bellevik.live.modules.main.home.activity

import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivitySearchBinding
import com.bellevik.live.modules.main.home.fragment.search.SearchRootFragment

class SearchActivity : BaseActivity<BasePresenter<BaseView>, ActivitySearchBinding>() {
    override fun getViewBinding(): ActivitySearchBinding {
        return ActivitySearchBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun initData() {
        initTitleWithBack("搜索")
        // commitAllowingStateLoss lets the transaction run even after state is saved, at the risk
        // of it being lost on restore.
        supportFragmentManager.beginTransaction().replace(R.id.container_search, SearchRootFragment.newInstance())
            .commitAllowingStateLoss()
    }
}
