/*
 * Sends one join request. A normal response and a coded error both end in onJoinLotterySuccess, so
 * the view branches on the code alone, while the message-only error path goes to showError.
 */
package com.bellevik.live.modules.main.live.audience.mvp

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.modules.main.live.audience.mvp.contract.LiveLotteryView
import com.bellevik.live.net.HttpParam

/**
 * Joins the running lottery of a room; the view gets the server's state code (0 = joined).
 */
class LiveLotteryPresenter(baseView: LiveLotteryView) : BasePresenter<LiveLotteryView>(baseView) {

    fun joinLottery(roomId: String?) {
        requestData(apiServer.joinLottery(HttpParam().apply { put("roomId", roomId) }),
            object : BaseObserver<BaseDataModel<Int>>(baseView, true) {
                override fun onSuccess(bean: BaseDataModel<Int>) {
                    // Null data maps to 0, the same code a successful join returns.
                    baseView.onJoinLotterySuccess(bean.data ?: 0)
                }

                override fun onError(msg: String) {
                    baseView.showError(msg)
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    baseView.onJoinLotterySuccess(errorCode)
                }
            })
    }
}
