/*
 * Requests the end-of-broadcast summary for a room by sending its roomId through the shared
 * requestData path. A response with data is passed to AnchorLiveRoomEndView. An error message goes
 * to showError.
 */
package com.bellevik.live.modules.main.live.anchor.mvp

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.modules.main.live.anchor.model.AnchorRoomEndInfoBean
import com.bellevik.live.modules.main.live.anchor.mvp.contract.AnchorLiveRoomEndView
import com.bellevik.live.net.HttpParam

class AnchorLiveRoomEndPresenter(baseView: AnchorLiveRoomEndView) :
    BasePresenter<AnchorLiveRoomEndView>(baseView) {

    fun getLiveRoomEndInfo(roomId: String) {
        val param = HttpParam()
        param.put("roomId", roomId)
        requestData(
            apiServer.getLiveRoomEndInfo(param),
            object : BaseObserver<AnchorRoomEndInfoBean>(baseView, false) {
                override fun onError(msg: String) {
                    (baseView as AnchorLiveRoomEndView).showError(msg)
                }

                override fun onSuccess(model: AnchorRoomEndInfoBean) {
                    // A successful response without data is dropped silently, so the view gets no
                    // callback at all.
                    if (model.data == null) {
                        return
                    }
                    (baseView as AnchorLiveRoomEndView).onLiveRoomEndInfoSuccess(model)
                }
            })
    }
}
