/*
 * Acts as the first guide screen. It requests user info during setup, but both result callbacks
 * ignore the response. Tapping the admission image navigates to the category step and fires a
 * room-list tracking event and a registration tracking event. On each start it sets the status bar
 * color when the host is a GuideActivity.
 */
package com.bellevik.live.modules.fragment

import androidx.navigation.Navigation

import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.model.UserInformBean
import com.bellevik.live.modules.activity.GuideActivity
import com.bellevik.live.modules.presenter.UserInformPersenter
import com.bellevik.live.modules.presenter.track.InterestingPresenter
import com.bellevik.live.modules.view.UserInformView
import kotlinx.android.synthetic.main.fragment_guide_one.*

class GuideWelcomeFragment : BaseFragment<UserInformPersenter>(),UserInformView {

    private val mTrackPresenter: InterestingPresenter by lazy { InterestingPresenter(activity?.javaClass?.simpleName) }
    
    override fun createPresenter(): UserInformPersenter {
        return UserInformPersenter(this)    }

    override fun getContentView() = R.layout.fragment_guide_one

    override fun initData() {

        // The request is sent, but showInformResult and showInformFail leave the screen unchanged.
        presenter?.getUserInform()

        iv_admission.setOnClickListener { it ->

            Navigation.findNavController(it).navigate(R.id.action_guideWelcomeFragment_to_guideCategoryFragment)
            mTrackPresenter.onInteresting("roomlist","DivideIntoClass")
            mCommonPresenter.onCommonTrack(
                "register",
                "AdmismesionRegistration"
            )


        }

    }

    override fun onStart() {

        super.onStart()

        // Other host activities keep their status bar color.
        if (activity is GuideActivity) {
            (activity as GuideActivity).setStatusBar(0x963F3F)
        }

    }


    override fun showInformFail() {

    }

    override fun showInformResult(bean: UserInformBean?) {
        
    }
}
