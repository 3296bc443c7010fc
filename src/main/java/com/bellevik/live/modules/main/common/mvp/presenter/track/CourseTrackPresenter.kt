/*
 * Builds tracking events for course pages: "room" events with the room id, type and status,
 * "topDate" events with a chosen date, and "classifiedSku" events with a chosen classification.
 * Each event carries the page name set at construction, which is empty by default, and the
 * caller's location, and is then passed to action.
 */
package com.bellevik.live.modules.main.common.mvp.presenter.track

import com.bellevik.live.modules.main.common.mvp.presenter.track.base.EventTrackContract

class CourseTrackPresenter(private val pageName: String = "") : EventTrackContract.CoursePresenter() {

    override fun onCourse(roomId: String, pageLocation: String, type: String, room_status: String) {
        val param = EventTrackContract.BasePresenter.EventTrackParam(eventName = "room", pageName = pageName, pageLocation = pageLocation)
        // The keys are sent exactly as written, "roomid" without an underscore and "room_status"
        // with one.
        param.put("roomid", roomId)
        param.put("type", type)
        param.put("room_status", room_status)
        action(param)
    }

    override fun topDate(date: String, pageLocation: String) {
        val param = EventTrackContract.BasePresenter.EventTrackParam(eventName = "topDate", pageName = pageName, pageLocation = pageLocation)
        param.put("date", date)
        action(param)
    }

    override fun classifiedSku(classified_sku: String, pageLocation: String) {
        val param = EventTrackContract.BasePresenter.EventTrackParam(eventName = "classifiedSku", pageName = pageName, pageLocation = pageLocation)
        param.put("classified_sku", classified_sku)
        action(param)
    }
}
