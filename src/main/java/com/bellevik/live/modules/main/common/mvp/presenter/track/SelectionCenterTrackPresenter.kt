/*
 * Records an event named "all" for the page. It carries the tapped object and an optional extra
 * value, and ext may be null and is put as given.
 */
package com.bellevik.live.modules.main.common.mvp.presenter.track

import com.bellevik.live.modules.main.common.mvp.presenter.track.base.EventTrackContract

class SelectionCenterTrackPresenter(private val pageName: String) : EventTrackContract.SelectionCenterPresenter() {

    override fun onHomeButtonSelectionTrack(actionObject: String, ext: String?) {
        val param = EventTrackContract.BasePresenter.EventTrackParam(eventName = "all", pageName = pageName)
        param.put("actionObject", actionObject)
        param.put("ext", ext)
        action(param)
    }
}
