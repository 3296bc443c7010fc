/*
 * Sends a generic "common" tracking event for the page given at construction. It adds the caller's
 * type, which may be null, as a parameter.
 */
package com.bellevik.live.modules.main.common.mvp.presenter.track

import com.bellevik.live.modules.main.common.mvp.presenter.track.base.EventTrackContract

class CommonPresenter(private val pageName: String) : EventTrackContract.CommonPresenter() {

    override fun onCommonTrack(type: String?, pageLocation: String?) {
        val param = EventTrackContract.BasePresenter.EventTrackParam(eventName = "common", pageName = pageName, pageLocation = pageLocation)
        param.put("type", type)
        action(param)
    }
}
