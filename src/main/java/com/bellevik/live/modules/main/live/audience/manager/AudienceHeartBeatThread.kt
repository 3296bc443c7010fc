/*
 * Runs a repeating audience heartbeat for a live room on its own HandlerThread. startHeartbeat
 * replaces any earlier looper with a new thread and posts heartBeatRunnable one second later. Each
 * run stamps the model with the session id, sends the report and queues the next run.
 * sendHeartBeat ends the cycle itself when the user session or room status is missing.
 * stopHeartbeat can send a final report, then drops queued runs and quits the looper.
 */
package com.bellevik.live.modules.main.live.audience.manager

import android.os.Handler
import android.os.HandlerThread

import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.net.ApiRetrofit
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.UserManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 观众心跳类
 *
 */
class AudienceHeartBeatThread(private var mLiveAudienceModel: LiveAudienceModel? = null) {
    /**
     * Taken once at construction, so every heartbeat from this instance carries the same
     * room_session_id, even across restarts.
     */
    private val sessionId = System.currentTimeMillis()
    private var handler: Handler? = null
    private lateinit var heartBeatRunnable: Runnable

    init {
        // Sends one heartbeat and reschedules itself every 30 seconds while a handler exists
        heartBeatRunnable = Runnable {
            // A run still queued after stopHeartbeat cleared the handler ends here without
            // sending.
            if (handler == null) return@Runnable
            mLiveAudienceModel?.run {
                roomSessionId = sessionId
                sendHeartBeat()
            }
            // If sendHeartBeat stopped the cycle during this run, handler is now null and nothing
            // is rescheduled.
            handler?.postDelayed(heartBeatRunnable, 30 * 1000)
        }
    }

    private fun sendHeartBeat() {
        val liveAudienceModel = mLiveAudienceModel
        liveAudienceModel ?: return

        if (UserManager.getSessionId().isEmpty()) {
            // Passes false so that stopHeartbeat does not call sendHeartBeat again.
            stopHeartbeat(false)
            return
        }

        val status = liveAudienceModel.roomModel?.room?.roomStatus ?: let {
            stopHeartbeat(false)
            return
        }
        HttpParam().apply {
            put("roomId", liveAudienceModel.hsRoomID)
            put("roomStatus", status)
            put("sendTime", System.currentTimeMillis())
            put("room_session_id", sessionId)
            liveAudienceModel.clientConfig.let {
                // The mic trace fields are added only while link-mic is active.
                if (it.isLinkMicIng) {
                    put("mic_trace_id", liveAudienceModel.traceId)
                    put("mic_trace_type", "link_mic")
                }
            }
        }.let {
            try {
                ApiRetrofit.getInstance().apiServer.sendAudienceHeartBeat(it)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : BaseObserver<BaseModel>(null, false) {
                        // Both results are ignored, so a failed beat is not retried and the next
                        // one still follows on schedule.
                        override fun onSuccess(data: BaseModel) {
                        }

                        override fun onError(msg: String) {
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun startHeartbeat() {
        synchronized(this) {
            // Quitting the previous looper keeps a second start from leaving an older thread that
            // still posts beats.
            handler?.looper?.quitSafely()

            val thread = HandlerThread("AudienceHeartBeatThread")
            thread.start()
            handler = Handler(thread.looper)
            handler?.postDelayed(heartBeatRunnable, 1000)
        }
    }

    fun stopHeartbeat(sendLast: Boolean = true) {
        if (sendLast) {
            sendHeartBeat()
        }
        synchronized(this) {
            handler?.removeCallbacks(heartBeatRunnable)

            handler?.looper?.quitSafely()
            handler = null
        }
    }
}
