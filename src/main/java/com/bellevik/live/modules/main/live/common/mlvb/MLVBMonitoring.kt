/*
 * Collects playback errors and warnings, plus the latest network status, between start and stop,
 * and sends them as one report when stop is called. Every public method is synchronized on the
 * object, so event callbacks cannot interleave with start or stop. Callbacks that arrive before
 * start or after stop are dropped. stop builds a JSON body with type "mlvb", a copy of the events
 * and an optional netStatus, clears the buffer, and posts the body on the IO scheduler.
 */
package com.bellevik.live.modules.main.live.common.mlvb

import android.os.Bundle
import com.bellevik.live.net.ApiRetrofit
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.log.Log
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * 直播质量监控：在 start 与 stop 之间收集播放错误/警告事件与最近一次网络状态，
 * stop 时把收集到的记录一次性上报到 monitor 接口（没有记录则不上报）。
 */
object MLVBMonitoring {

    private val log = Log("MLVBMonitoring")
    private val events = JSONArray()
    private var lastNetStatus: JSONObject? = null
    private var started = false

    @Synchronized
    fun start() {
        started = true
        lastNetStatus = null
        // Empties the buffer entry by entry, so records from an earlier session never reach the
        // next report.
        while (events.length() > 0) events.remove(0)
    }

    @Synchronized
    fun stop() {
        // A stop without a matching start, or a second stop, does nothing and sends nothing.
        if (!started) return
        started = false
        // A session with no kept events sends nothing, even if a network status was recorded.
        if (events.length() == 0) return
        // The events are copied through their string form before the buffer is cleared below, so
        // clearing it does not empty the body.
        val body = JSONObject().put("type", "mlvb").put("events", JSONArray(events.toString()))
        lastNetStatus?.let { body.put("netStatus", it) }
        while (events.length() > 0) events.remove(0)
        // Fire and forget: success is ignored, and a failure is only logged.
        ApiRetrofit.getInstance().apiServer.monitor(
            UserManager.getSessionId(),
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())
        ).subscribeOn(Schedulers.io()).subscribe({}, { log.e("monitor report failed: " + it.message) })
    }

    /**
     * Only errors (negative codes) and warnings (2101..2999, 3001..3999) are kept; plain progress
     * events are ignored.
     */
    @Synchronized
    fun onPlayEvent(roomId: String?, userId: String?, code: Int, bundle: Bundle?) {
        // For example, -2301 and 2101 are kept, while 2004, 3000 and 4000 are dropped.
        if (!started || !(code < 0 || code in 2101..2999 || code in 3001..3999)) return
        events.put(
            JSONObject().put("roomId", roomId ?: "").put("userId", userId ?: "").put("code", code)
                .put("msg", bundle?.getString("EVT_MSG") ?: "").put("time", System.currentTimeMillis())
        )
    }

    @Synchronized
    fun onNetStatus(roomId: String?, userId: String?, bundle: Bundle?) {
        if (!started || bundle == null) return
        val status = JSONObject().put("roomId", roomId ?: "").put("userId", userId ?: "")
        for (key in bundle.keySet()) status.put(key, bundle.get(key).toString())
        // Each call replaces the previous status, so only the most recent one is reported.
        lastNetStatus = status
    }
}
