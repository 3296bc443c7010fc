/*
 * Sends a periodic anchor heartbeat from its own background looper. Each tick runs the optional
 * callback on that thread, sends the room ID to the server, and schedules itself again 5000 ms
 * later. startHeartbeat replaces any running looper with a fresh one and fires the first tick at
 * once. stopHeartbeat cancels pending ticks and ends the looper.
 */
package com.bellevik.live.modules.main.live.anchor.manager

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.modules.main.live.anchor.model.LiveAnchorModel
import com.bellevik.live.net.ApiRetrofit
import com.bellevik.live.net.HttpParam
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AnchorHeartBeatThread(private var mLiveAnchorModel: LiveAnchorModel? = null) {

    private var handler: Handler? = null

    /**
     * Invoked at the start of every tick on the heartbeat thread, not on the main thread.
     */
    var mStartPusherHeartbeat: (() -> Unit)? = null

    private var heartBeatRunnable: Runnable = object : Runnable {
        override fun run() {
            // A tick already dequeued when stopHeartbeat cleared the handler returns here, so it
            // neither reports nor reschedules.
            if(handler == null){
                return
            }
            mStartPusherHeartbeat?.invoke()
            // 远程接口
            mLiveAnchorModel?.let {
                val params = HttpParam().apply {
                    put("roomId", it.getHSRoomID())
                }
                try {
                    // Response and error go to empty callbacks on the main thread, so a failed
                    // heartbeat does not change the schedule.
                    ApiRetrofit.getInstance().apiServer.sendAnchorHeartBeat(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : BaseObserver<BaseModel>(null, false) {
                            override fun onSuccess(dataBean: BaseModel?) {
                            }

                            override fun onError(msg: String?) {
                            }
                        })
                }catch (e : Exception){
                    e.printStackTrace()
                }
            }

            // Reposts only when this tick runs on the current handler's own looper; after a
            // restart, a tick still running on the old thread sees a different looper and stops
            // instead of adding a second schedule.
            handler?.takeIf { it.looper == Looper.myLooper() }?.postDelayed(this, 5000)
        }
    }

    //开启心跳线程
    fun startHeartbeat() {
        synchronized(this) {
            // Quitting the previous looper first keeps repeated calls from leaving several
            // heartbeat threads alive.
            handler?.looper?.quitSafely()
            val thread = HandlerThread("AnchorHeartBeatThread")
            thread.start()

            handler = Handler(thread.looper)
            handler?.postDelayed(heartBeatRunnable, 0)
        }
    }

    //关闭心跳线程
    fun stopHeartbeat() {
        synchronized(this) {
            handler?.removeCallbacks(heartBeatRunnable)
            handler?.looper?.quitSafely()
            handler = null
        }
    }
}
