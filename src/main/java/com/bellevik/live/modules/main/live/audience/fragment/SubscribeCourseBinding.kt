/*
 * Fills the sign-up panel from the room model. It shows the sign-up count followed by a suffix,
 * and the button's selected state and label both follow hasSignUp().
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.databinding.LayoutLiveSubscribeBinding
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel

internal class SubscribeCourseBinding(private val liveModel: LiveAudienceModel) :
    Function1<LayoutLiveSubscribeBinding, Unit> {

    override fun invoke(mBinding: LayoutLiveSubscribeBinding) {
        mBinding.tvLiveSubscribePerson.text = "${liveModel.roomModel.signUpNum}人已报名"
        mBinding.tvLiveSubscribe.isSelected = liveModel.roomModel.hasSignUp()
        mBinding.tvLiveSubscribe.text = if (liveModel.roomModel.hasSignUp()) {
            "已报名"
        } else {
            "报名"
        }
    }
}
