/*
 * Records "anchor" and "homework" tracking events for a page. Unlike the course tracker, it adds
 * pageLocation as an ordinary parameter instead of passing it to the EventTrackParam constructor.
 * All values are nullable and are put as given.
 */
package com.bellevik.live.modules.main.common.mvp.presenter.track

import com.bellevik.live.modules.main.common.mvp.presenter.track.base.EventTrackContract

class HomeWorkPresenter(private val pageName: String?) : EventTrackContract.HomeWorkPresenter() {

    override fun onTeacher(anchorid: String?, pageLocation: String?) {
        val param = EventTrackContract.BasePresenter.EventTrackParam(eventName = "anchor", pageName = pageName)
        param.put("anchorid", anchorid)
        param.put("pageLocation", pageLocation)
        action(param)
    }

    override fun onHomeWork(anchorid: String?, workid: String?, pageLocation: String?) {
        // The homework event adds the work id to the same anchor and location fields used by the
        // anchor event.
        val param = EventTrackContract.BasePresenter.EventTrackParam(eventName = "homework", pageName = pageName)
        param.put("anchorid", anchorid)
        param.put("workid", workid)
        param.put("pageLocation", pageLocation)
        action(param)
    }
}
