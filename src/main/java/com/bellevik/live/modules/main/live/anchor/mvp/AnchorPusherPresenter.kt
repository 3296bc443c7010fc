/*
 * Drives the anchor's pre-broadcast network calls: one request fetches the room's push settings
 * for a given screen mode, and another tells the server the anchor is starting to push. Both go
 * through the inherited requestData with an observer that forwards results to the
 * AnchorPusherView. Every failure path reports through a view failure callback and then hides
 * loading.
 */
package com.bellevik.live.modules.main.live.anchor.mvp

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.modules.main.live.anchor.model.AnchorSettingBean
import com.bellevik.live.modules.main.live.anchor.mvp.contract.AnchorPusherView
import com.bellevik.live.net.HttpParam

class AnchorPusherPresenter(baseView: AnchorPusherView) : BasePresenter<AnchorPusherView>(baseView) {

    /**
     *  主播直播相关配置
     */
    fun getAnchorRoomSetting(roomId: String, screenMode: Int) {
        val params = HttpParam().apply {
            put("roomId", roomId)
            put("screenMode", screenMode)
            // pushMode is always sent as 0; only roomId and screenMode vary per call.
            put("pushMode", 0)
        }

        requestData(apiServer.getAnchorRoomSetting(params), object : BaseObserver<AnchorSettingBean>(baseView,false) {

            override fun onSuccess(data: AnchorSettingBean) {

                // A successful response with no data payload is treated as a failure and reported
                // with SERVER_DATA_ERROR, so onSetSettingSuccess only ever receives a non-null
                // settings object.
                if(data.data == null) {
                    baseView.onSetSettingFailure(SERVER_DATA_ERROR)
                    baseView.hideLoading()
                    return
                }

                baseView.onSetSettingSuccess(data.data)
            }

            override fun onError(msg: String) {
                baseView.onSetSettingFailure(msg)
                baseView.hideLoading()
            }

            // The coded error path runs the base handling first, then passes the possibly null
            // message on to the view.
            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                baseView.onSetSettingFailure(errorMsg)
                baseView.hideLoading()
            }
        })
    }

    /**
     *  主播开启直播
     */
    fun startAnchorRoomPusher(roomId: String) {
        val params = HttpParam().apply {
            put("roomId", roomId)
        }

        requestData(apiServer.startAnchorRoomPusher(params), object : BaseObserver<AnchorSettingBean>(baseView,false) {

            // The response body is not inspected; any success response is reported as a started
            // live session.
            override fun onSuccess(data: AnchorSettingBean) {
                baseView.onStartLiveSuccess()
            }

            override fun onError(msg: String) {
                baseView.onStartLiveFailure(msg)
                baseView.hideLoading()
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                baseView.onStartLiveFailure(errorMsg)
                baseView.hideLoading()
            }
        })
    }
}
