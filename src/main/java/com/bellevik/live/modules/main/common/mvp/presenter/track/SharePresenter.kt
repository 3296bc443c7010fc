/*
 * Records a share action through EventTrackAllParam, which takes the action and its object
 * directly, and adds shareName as an extra parameter.
 */
package com.bellevik.live.modules.main.common.mvp.presenter.track

import com.bellevik.live.modules.main.common.mvp.presenter.track.base.EventTrackContract

class SharePresenter(private val pageName: String?) : EventTrackContract.SharePresenter() {

    override fun onShare(action: String, shareName: String, actionObject: String) {
        val param = EventTrackContract.BasePresenter.EventTrackAllParam(action = action, pageName = pageName, actionObject = actionObject)
        param.put("shareName", shareName)
        // A String has no invoke operator, so this call reaches the inherited action method and
        // not the String parameter of the same name.
        action(param)
    }
}
