package com.bellevik.live.modules.main.common.mvp.presenter.track.base

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The tracking presenters of each area. Each builds a parameter map and hands it to
 * [BasePresenter.action], which sends it to the log store's action/track.
 */
interface EventTrackContract {

    abstract class BasePresenter {

        /** One tracked event: its name, the page and the place on the page. */
        open class EventTrackParam(eventName: String, pageName: String? = "", pageLocation: String? = "") :
            HashMap<String, Any?>() {
            init {
                put("eventName", eventName)
                put("pageName", pageName)
                put("pageLocation", pageLocation)
            }
        }

        /** An event named by what was done (action) to what (actionObject). */
        open class EventTrackAllParam(action: String, pageName: String? = "", actionObject: String? = "") :
            HashMap<String, Any?>() {
            init {
                put("action", action)
                put("pageName", pageName)
                put("actionObject", actionObject)
            }
        }

        /**
         * Sends the event in the background. Null values are left out (a query map may not hold
         * them); the outcome is ignored, so tracking never disturbs the screen.
         */
        fun action(param: HashMap<String, Any?>) {
            val query = HashMap<String, Any>()
            param.forEach { (key, value) -> if (value != null) query[key] = value.toString() }
            query["time"] = System.currentTimeMillis()
            EventTrackTask.instance.create(EventTrackService::class.java).action(query)
                .enqueue(object : Callback<Map<String, String>> {
                    override fun onResponse(call: Call<Map<String, String>>, response: Response<Map<String, String>>) {}

                    override fun onFailure(call: Call<Map<String, String>>, t: Throwable) {}
                })
        }
    }

    abstract class CommonPresenter : BasePresenter() {
        abstract fun onCommonTrack(type: String?, pageLocation: String?)
    }

    abstract class CoursePresenter : BasePresenter() {
        abstract fun onCourse(roomId: String, pageLocation: String, type: String, room_status: String)
        abstract fun topDate(date: String, pageLocation: String)
        abstract fun classifiedSku(classified_sku: String, pageLocation: String)
    }

    abstract class DriftBottlePresenter : BasePresenter() {
        abstract fun onButtonTrack(orientation: String)
        abstract fun onSlideTrack(orientation: String)
        abstract fun onPraise(workCode: String)
    }

    abstract class HomeWorkPresenter : BasePresenter() {
        abstract fun onTeacher(anchorid: String?, pageLocation: String?)
        abstract fun onHomeWork(anchorid: String?, workid: String?, pageLocation: String?)
    }

    abstract class InterestingPresenter : BasePresenter() {
        abstract fun onInteresting(type: String, pageLocation: String)
    }

    abstract class LivePresenter : BasePresenter() {
        abstract fun onLiveTrack(button: String, pageLocation: String)
        abstract fun onLiveTextTrack(button: String, pageLocation: String, value: String)
        abstract fun onAnchorTrack(anchorId: String, pageLocation: String)
    }

    abstract class SelectionCenterPresenter : BasePresenter() {
        abstract fun onHomeButtonSelectionTrack(actionObject: String, ext: String?)
    }

    abstract class SharePresenter : BasePresenter() {
        abstract fun onShare(action: String, shareName: String, actionObject: String)
    }
}
