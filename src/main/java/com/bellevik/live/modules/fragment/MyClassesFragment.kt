/*
 * Shows the class page of the "my" section. Setup embeds a MyFollowsFragment into the container
 * and wires two entries: one opens AllCategoriesActivity with tracking events, the other opens
 * DriftBottleActivity.
 */
package com.bellevik.live.modules.fragment

import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.modules.activity.AllCategoriesActivity
import com.bellevik.live.modules.activity.DriftBottleActivity
import com.bellevik.live.modules.presenter.MyClassesPersenter
import com.bellevik.live.utils.StatusBarUtil
import com.bellevik.live.utils.UmengUtil
import com.bellevik.live.utils.Utils
import kotlinx.android.synthetic.main.fragment_my_classes.*

/** 我的-班级页
 *
 *
 */
class MyClassesFragment : BaseFragment<MyClassesPersenter>() {

    override fun createPresenter(): MyClassesPersenter {
        return MyClassesPersenter(this)
    }

    override fun getContentView() = R.layout.fragment_my_classes

    override fun onResume() {
        super.onResume()
        // The status bar color is set again on every resume, not just on first display.
        StatusBarUtil.setColor(activity, 0xffffff)
    }

    override fun initData() {
        initTitle("班级")

        // replace swaps in a fresh MyFollowsFragment with the default mode 0, so it loads the
        // follows over the network. commitAllowingStateLoss lets the commit go through even after
        // the state is saved.
        fragmentManager?.beginTransaction()?.replace(R.id.container, MyFollowsFragment())?.commitAllowingStateLoss()

        all_teacher.setOnClickListener {
            Utils.intenTo(activity, AllCategoriesActivity::class.java)
            // Both a common tracking event and an analytics event are recorded for this tap.
            mCommonPresenter.onCommonTrack("allTeacherGroup","ForumTeacherGroup")
            UmengUtil.onEvent("click_class_all_teacher")

        }

        layout_drift_bottle.setOnClickListener {

            Utils.intenTo(activity,DriftBottleActivity::class.java)

        }

    }



}
