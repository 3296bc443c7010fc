/*
 * Shows the follows list by placing a new MyFollowsFragment into container_follow when its data is
 * initialised.
 */
package com.bellevik.live.modules.main.classes.fragment

import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.modules.main.classes.mvp.presenter.MyClassesPersenter

class HomeClassesFragment : BaseFragment<MyClassesPersenter>() {

    override fun createPresenter(): MyClassesPersenter {
        return MyClassesPersenter(this);
    }

    override fun getContentView(): Int {
        return R.layout.fragment_my_classes
    }

    override fun initData() {
        // commitAllowingStateLoss lets the transaction run even after state has been saved, but
        // then it may not be restored.
        fragmentManager?.beginTransaction()
            ?.replace(R.id.container_follow, MyFollowsFragment.newInstance())
            ?.commitAllowingStateLoss()
    }
}
