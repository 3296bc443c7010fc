/*
 * Records "driftBottle" events for one page. The page location names the interaction: a previous
 * or next button, a slide with its direction, or a thumbs-up on a work identified by workCode.
 * Each method builds an EventTrackParam and passes it to action.
 */
package com.bellevik.live.modules.main.common.mvp.presenter.track

import com.bellevik.live.modules.main.common.mvp.presenter.track.base.EventTrackContract

class DriftBottleTrackPresenter(private val pageName: String) : EventTrackContract.DriftBottlePresenter() {

    override fun onButtonTrack(orientation: String) {
        // Only the exact string "prev" is recorded as ButtonPrev, and any other value becomes
        // ButtonNext. Unlike a slide, the button event does not add the orientation as a
        // parameter.
        if ("prev" == orientation) {
            action(EventTrackContract.BasePresenter.EventTrackParam(eventName = "driftBottle", pageName = pageName, pageLocation = "ButtonPrev"))
        } else {
            action(EventTrackContract.BasePresenter.EventTrackParam(eventName = "driftBottle", pageName = pageName, pageLocation = "ButtonNext"))
        }
    }

    override fun onSlideTrack(orientation: String) {
        val param = EventTrackContract.BasePresenter.EventTrackParam(eventName = "driftBottle", pageName = pageName, pageLocation = "Slide")
        param.put("orientation", orientation)
        action(param)
    }

    override fun onPraise(workCode: String) {
        val param = EventTrackContract.BasePresenter.EventTrackParam(eventName = "driftBottle", pageName = pageName, pageLocation = "Thumbs")
        param.put("workCode", workCode)
        action(param)
    }
}
