/*
 * A placeholder fragment with no presenter and no setup that only inflates fragment_live_empty.
 */
package com.bellevik.live.modules.live.fragment

import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView

class LiveEmptyFragment : BaseFragment<BasePresenter<BaseView>>() {
    override fun createPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun getContentView(): Int {
        return R.layout.fragment_live_empty
    }

    /**
     * No views are bound, so the inflated layout stays as declared.
     */
    override fun initData() {}

    companion object {
        /**
         * Returns a new fragment on each call.
         */
        fun instance(): LiveEmptyFragment {
            return LiveEmptyFragment()
        }
    }

}
