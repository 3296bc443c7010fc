/*
 * Sends analytics events to the Sensors Analytics SDK through its shared instance, turning app
 * data into a JSONObject of properties and one event name. Setup calls bind events to a user id,
 * record the install with its channel, and register properties that the SDK adds to every later
 * event. The other methods each build a fresh or caller-supplied property object for one
 * live-room, push, login or UI action. Timing works in pairs: trackTimerStart must run before
 * trackTimerEnd with the same event name.
 */
package com.bellevik.live.utils.shence

import android.view.View
import com.bellevik.live.app.App
import com.bellevik.live.model.push.IMPushModel
import com.bellevik.live.model.push.IPush
import com.bellevik.live.model.push.MessageModel
import com.bellevik.live.modules.main.live.anchor.model.AnchorSettingModel
import com.bellevik.live.utils.DateUtils
import com.bellevik.live.utils.MathUtil
import com.bellevik.live.utils.PhoneUtil
import com.bellevik.live.utils.Utils
import com.bellevik.live.utils.log.LogUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject

/**
 * 神策统计工具类
 */
object SensorsUtil {

    /**
     * Passes the id to the SDK's login, so events tracked after this call are tied to that user
     * id.
     */
    fun profileUserId(userId: String) {
        SensorsDataAPI.sharedInstance().login(userId)
    }

    /**
     * track Installation event
     */
    fun trackInstallation() {
        try {
            val jsonObject = JSONObject()
            // The channel is sent as "DownloadChannel" here but as "channel" among the super
            // properties.
            jsonObject.put("DownloadChannel", App.channel)
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * register properties attached to every event
     */
    fun registerSuperProperties() {
        try {
            val properties = JSONObject()
            properties.put("platform_type", "APP")
            properties.put("os_type", "android")
            properties.put("channel", App.channel)
            properties.put("mini_appid", "com.bellevik.live")
            properties.put("version_code", PhoneUtil.getAppVersionCode())
            // The value is the current epoch milliseconds, a dash, then Utils.randomStr(32). It is
            // built once per call, so every later event carries the same value until this method
            // runs again.
            properties.put("ribbon_id", "${System.currentTimeMillis()}-${Utils.randomStr(32)}")
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Parameters go out under the same snake_case keys, plus the entry time formatted as
     * "yyyy-MM-dd HH:mm:ss" at call time.
     */
    fun watchLecture(
        room_status: String,
        room_id: String,
        anchor_id: String,
        course_code: String
    ) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("room_status", room_status)
            jsonObject.put("room_id", room_id)
            jsonObject.put("anchor_id", anchor_id)
            jsonObject.put("course_code", course_code)
            jsonObject.put(
                "enter_lecture_time",
                DateUtils.getTimeToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
            )
            SensorsDataAPI.sharedInstance().track("WatchLecture", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Starts the SDK timer for eventName; the matching trackTimerEnd call must pass the same name.
     */
    fun trackTimerStart(eventName: String) {
        SensorsDataAPI.sharedInstance().trackTimerStart(eventName)
    }

    fun trackTimerEnd(eventName: String, roomId: String, lecCode: String) {
        // Any failure is only logged through LogUtils, so callers never see an exception from
        // here.
        try {
            val prop = JSONObject()
            prop.put("roomId", roomId)
            prop.put("lecCode", lecCode)
            SensorsDataAPI.sharedInstance().trackTimerEnd(eventName, prop)
        } catch (e: Exception) {
            LogUtils.e(e.toString())
        }
    }

    fun trackLinkMic(
        name: String,
        roomId: String,
        anchorId: String,
        courseCode: String,
        userId: String
    ) {
        val jsonObject = JSONObject()
        jsonObject.put("room_id", roomId)
        jsonObject.put("anchor_id", anchorId)
        jsonObject.put("course_code", courseCode)
        jsonObject.put("connect_user_id", userId)
        // The timestamp key depends on the event name: "ConnectMicrophone" gives
        // connect_microphone_time, and any other name gives stop_connect_microphone_time.
        jsonObject.put(
            if (name == "ConnectMicrophone") "connect_microphone_time" else "stop_connect_microphone_time",
            DateUtils.getTimeToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        )
        SensorsDataAPI.sharedInstance().track(name, jsonObject)
    }

    /**
     * Unlike most methods here, JSONException is declared and not caught, so callers must handle
     * it.
     */
    @Throws(JSONException::class)
    fun trackPushMsgClick(model: IPush) {
        val jsonObject = JSONObject()
        // The two type checks are independent; a model of neither type is tracked with an empty
        // property object.
        if (model is MessageModel) {
            jsonObject.put("msg_id", model.msgId)
            jsonObject.put("msg_type", model.msgType)
            jsonObject.put("msg_create_time", model.createTime)
            jsonObject.put("title", model.title)
            jsonObject.put("content", model.content)
            jsonObject.put("uid", model.userId)
            jsonObject.put("to_uid", model.toUserId)
        }
        if (model is IMPushModel) {
            jsonObject.put("msg_type", "TIM_PUSH")
            model.dataMap?.let {
                for (key in it.keys) {
                    // Entries are copied after msg_type is set, so a "msg_type" key in dataMap
                    // replaces "TIM_PUSH".
                    jsonObject.put(key, it[key])
                }
            }
        }
        SensorsDataAPI.sharedInstance().track("PushMessageClick", jsonObject)
    }

    fun anchorLive(name: String, settingMode: AnchorSettingModel?, duration: Long) {
        // Nothing is tracked when there is no setting model.
        if (settingMode != null) {
            val jsonObject = JSONObject()
            jsonObject.put("anchor_id", settingMode.anchorId)
            jsonObject.put("course_code", settingMode.referId)
            // The raw duration is sent as the string from MathUtil.formatDateDifference, not as a
            // number.
            jsonObject.put("duration", MathUtil.formatDateDifference(duration))
            SensorsDataAPI.sharedInstance().track(name, jsonObject)
        }
    }

    fun anchorException(anchorId: String, roomId: String, error: String, source: String) {
        val jsonObject = JSONObject()
        jsonObject.put("anchor_id", anchorId)
        jsonObject.put("room_id", roomId)
        jsonObject.put("error_content", error)
        jsonObject.put("source", source)
        SensorsDataAPI.sharedInstance().track("AnchorException", jsonObject)
    }

    fun anchorIMGroup(roomId: String, status: String) {
        val jsonObject = JSONObject()
        jsonObject.put("room_id", roomId)
        jsonObject.put("status", status)
        SensorsDataAPI.sharedInstance().track("AnchorIMGroup", jsonObject)
    }

    fun anchorLinkMic(roomId: String, json: String, status: String) {
        val jsonObject = JSONObject()
        jsonObject.put("room_id", roomId)
        // The command payload is sent as the raw JSON string under cmd_data, not parsed into
        // nested properties.
        jsonObject.put("cmd_data", json)
        jsonObject.put("status", status)
        SensorsDataAPI.sharedInstance().track("AnchorLinkMic", jsonObject)
    }

    fun linkMicAddAnchor(roomId: String, status: String) {
        val jsonObject = JSONObject()
        jsonObject.put("room_id", roomId)
        jsonObject.put("status", status)
        SensorsDataAPI.sharedInstance().track("LinkMicAddAnchor", jsonObject)
    }

    fun linkMicDeleteAnchor(roomId: String, status: String) {
        val jsonObject = JSONObject()
        jsonObject.put("room_id", roomId)
        jsonObject.put("status", status)
        SensorsDataAPI.sharedInstance().track("LinkMicDeleteAnchor", jsonObject)
    }

    fun trackUserLinkMic(name: String, roomId: String, anchorId: String, traceId: String) {
        val jsonObject = JSONObject()
        jsonObject.put("room_id", roomId)
        jsonObject.put("anchor_id", anchorId)
        // mic_trace_type is always "link_mic" here, while trackAnchorLinkMic sends "pk"; the trace
        // id groups the events of one session.
        jsonObject.put("mic_trace_type", "link_mic")
        jsonObject.put("mic_trace_id", traceId)
        SensorsDataAPI.sharedInstance().track(name, jsonObject)
    }

    fun trackAnchorLinkMic(
        name: String,
        fromRoomId: String,
        toRoomId: String? = null,
        traceId: String? = null,
        actionType: String? = null
    ) {
        // The event is dropped unless both traceId and toRoomId are given. For example,
        // trackAnchorLinkMic(name, "r1") sends nothing, while adding toRoomId "r2" and traceId
        // "t1" tracks it.
        if (traceId != null && toRoomId != null) {
            val jsonObject = JSONObject()
            // action_type is optional and is left out of the properties when null.
            if (actionType != null) {
                jsonObject.put("action_type", actionType)
            }
            jsonObject.put("from_room_id", fromRoomId)
            jsonObject.put("to_room_id", toRoomId)
            jsonObject.put("mic_trace_type", "pk")
            jsonObject.put("mic_trace_id", traceId)
            SensorsDataAPI.sharedInstance().track(name, jsonObject)
        }
    }

    fun trackLottery(roomId: String, anchorId: String, content: String) {
        val jsonObject = JSONObject()
        jsonObject.put("room_id", roomId)
        jsonObject.put("anchor_id", anchorId)
        // room_status is fixed to "1" for every lottery entry event.
        jsonObject.put("room_status", "1")
        jsonObject.put("element_content", content)
        SensorsDataAPI.sharedInstance().track("anchor_draw_lottery_enter", jsonObject)
    }

    fun loginEvent(which: String, status: String) {
        val jsonObject = JSONObject()
        jsonObject.put("which", which)
        jsonObject.put("status", status)
        SensorsDataAPI.sharedInstance().track("loginAction", jsonObject)
    }

    /** UI相关 */

    /**
     * 点击按钮类按钮
     *
     * @param buttonName 按钮名称
     * @param properties 附加属性，为空时新建
     */
    fun touchClickEvent(
        buttonName: String,
        properties: JSONObject? = null
    ) {
        // A caller-supplied object is changed in place: buttonName is added to it, so reusing that
        // object later still carries the key.
        if (properties != null) {
            properties.put("buttonName", buttonName)
            SensorsDataAPI.sharedInstance().track("AppClick", properties)
        } else {
            val jsonObject = JSONObject()
            jsonObject.put("buttonName", buttonName)
            SensorsDataAPI.sharedInstance().track("AppClick", jsonObject)
        }
    }


    fun touch(eventName: String, properties: JSONObject? = null) {
        // Properties go to the SDK as given, including null, with no keys added.
        SensorsDataAPI.sharedInstance().track(eventName, properties)
    }

    fun setViewAlias(view: View, viewAlias: String) {
        // Gives the view a fixed id string through the SDK's setViewID.
        SensorsDataAPI.sharedInstance().setViewID(view, viewAlias)
    }

    /**
     * Sends the same "AppClick" event as touchClickEvent, but puts the id under "$element_id"
     * instead of "buttonName".
     */
    @Throws(JSONException::class)
    fun trackAppEvent(
        elementId: String,
        properties: JSONObject? = null
    ) {
        if (properties != null) {
            // The backslash escapes Kotlin's string template, so the key starts with a literal
            // dollar sign; the supplied object is changed in place as in touchClickEvent.
            properties.put("\$element_id", elementId)
            SensorsDataAPI.sharedInstance().track("AppClick", properties)
        } else {
            val jsonObject = JSONObject()
            jsonObject.put("\$element_id", elementId)
            SensorsDataAPI.sharedInstance().track("AppClick", jsonObject)
        }
    }
}
