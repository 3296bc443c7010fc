/*
 * Records an "interesting" event with its type. As in HomeWorkPresenter, the page location is
 * added under "pageLocation" instead of being passed to the constructor.
 */
package com.bellevik.live.modules.main.common.mvp.presenter.track

import com.bellevik.live.modules.main.common.mvp.presenter.track.base.EventTrackContract

class InterestingPresenter(private val pageName: String?) : EventTrackContract.InterestingPresenter() {

    override fun onInteresting(type: String, pageLocation: String) {
        val param = EventTrackContract.BasePresenter.EventTrackParam(eventName = "interesting", pageName = pageName)
        param.put("type", type)
        param.put("pageLocation", pageLocation)
        action(param)
    }
}
