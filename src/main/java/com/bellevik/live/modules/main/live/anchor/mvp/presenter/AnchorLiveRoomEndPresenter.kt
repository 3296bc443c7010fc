/*
 * Loads end-of-live summary info for a room through requestData and passes it to an
 * AnchorLiveRoomEndView, or the error message to showError.
 */
package com.bellevik.live.modules.main.live.anchor.mvp.presenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.modules.main.live.anchor.model.AnchorRoomEndInfoBean
import com.bellevik.live.modules.main.live.anchor.mvp.contract.AnchorLiveRoomEndView
import com.bellevik.live.net.HttpParam

class AnchorLiveRoomEndPresenter(baseView: AnchorLiveRoomEndView) : BasePresenter<AnchorLiveRoomEndView>(baseView) {

    fun getLiveRoomEndInfo(roomId: String) {
        val param = HttpParam().apply {
            put("roomId", roomId)
        }
        requestData(apiServer.getLiveRoomEndInfo(param), object : BaseObserver<AnchorRoomEndInfoBean>(baseView, false) {
            override fun onSuccess(model: AnchorRoomEndInfoBean) {
                // A response whose data field is null is dropped with no view callback, so the
                // view shows neither the info nor an error.
                if (model.data == null) {
                    return
                }
                baseView.onLiveRoomEndInfoSuccess(model)
            }

            // These overrides take non-null parameters, unlike the nullable ones in the link-mic
            // presenter's observers.
            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }

}
