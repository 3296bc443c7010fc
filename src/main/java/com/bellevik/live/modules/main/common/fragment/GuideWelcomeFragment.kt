/*
 * Welcome step of the guide: it asks the presenter for the user's information when set up. Tapping
 * the admission image then moves the navigation graph on to the lecturer step.
 */
package com.bellevik.live.modules.main.common.fragment

import android.widget.ImageView
import androidx.navigation.Navigation
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.model.UserInfoResult
import com.bellevik.live.modules.main.common.activity.GuideActivity
import com.bellevik.live.modules.main.common.mvp.contract.UserInformView
import com.bellevik.live.modules.main.common.mvp.presenter.UserInformPresenter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 欢迎用户页面
 */
@Deprecated("用flutter方案替代")
class GuideWelcomeFragment : BaseFragment<UserInformPresenter>(),
    UserInformView {

    override fun createPresenter(): UserInformPresenter {
        return UserInformPresenter(this)
    }

    override fun initData() {
        // The request starts before the click handler is set, so it runs whether or not the user
        // goes on.
        presenter?.getUserInform()
        requireView().findViewById<ImageView>(R.id.iv_admission).setOnClickListener {
            // The action id must be defined in the navigation graph for the current destination,
            // or navigate throws.
            Navigation.findNavController(it)
                .navigate(R.id.action_guideCategoryFragment_to_guideLecturerFragment)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
        (activity as? GuideActivity)?.let {
            // Set on every start, so coming back to this step restores its own status bar colour
            // after other steps change it.
            it.setStatusBar(0x963F3F)
        }
    }

    override fun getContentView(): Int {
        return R.layout.fragment_guide_one
    }

    override fun showInformResult(bean: UserInfoResult) {

    }

    override fun showInformFail() {

    }
}
