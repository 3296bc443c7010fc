/*
 * Wraps three queue calls, each keyed by roomId, and maps each result to one view callback. All
 * three send their failures to showError. The list request yields an empty list when data is
 * missing. Joining and leaving only signal success and carry no payload, so neither returns the
 * queue itself.
 */
package com.bellevik.live.modules.main.live.audience.mvp

import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.modules.main.live.audience.model.LinkMicUserModel
import com.bellevik.live.modules.main.live.audience.mvp.contract.LiveLinkMicView
import com.bellevik.live.net.HttpParam

/**
 * Link-mic queue of the audience dialog: list the queue, join it, leave it.
 */
class LiveLinkMicPresenter(baseView: LiveLinkMicView) : BasePresenter<LiveLinkMicView>(baseView) {

    fun requestLinkMicList(hsRoomID: String?) {
        // roomId takes hsRoomID here but the room creator's id in push and pop, so the caller
        // decides which id the server sees.
        requestData(apiServer.requestLinkMicLink(HttpParam().apply { put("roomId", hsRoomID) }),
            object : BaseObserver<BaseDataModel<ArrayList<LinkMicUserModel>>>(baseView, false) {
                override fun onSuccess(bean: BaseDataModel<ArrayList<LinkMicUserModel>>) {
                    baseView.onRequestLinkMicListSuccess(bean.data ?: ArrayList())
                }

                override fun onError(msg: String) {
                    baseView.showError(msg)
                }
            })
    }

    fun pushLinkMic(roomCreator: String?) {
        requestData(apiServer.pushLinkMic(HttpParam().apply { put("roomId", roomCreator) }),
            object : BaseObserver<BaseModel>(baseView, true) {
                override fun onSuccess(model: BaseModel) {
                    // The view is told only that the request succeeded.
                    baseView.onRequestLinkMicSuccess()
                }

                override fun onError(msg: String) {
                    baseView.showError(msg)
                }
            })
    }

    fun popLinkMic(roomCreator: String?) {
        requestData(apiServer.popLinkMic(HttpParam().apply { put("roomId", roomCreator) }),
            object : BaseObserver<BaseModel>(baseView, true) {
                override fun onSuccess(model: BaseModel) {
                    baseView.onCancelLinkMicSuccess()
                }

                override fun onError(msg: String) {
                    baseView.showError(msg)
                }
            })
    }
}
