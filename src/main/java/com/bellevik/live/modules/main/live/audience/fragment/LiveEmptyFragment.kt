/*
 * Placeholder fragment that shows only the fragment_live_empty layout. It creates no presenter
 * (createPresenter returns null) and loads no data, so there is nothing to set up.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView

class LiveEmptyFragment : BaseFragment<BasePresenter<BaseView>>() {

    companion object {
        fun instance(): LiveEmptyFragment {
            return LiveEmptyFragment()
        }
    }


    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun getContentView(): Int {
        return R.layout.fragment_live_empty
    }

    override fun initData() {
    }
}
