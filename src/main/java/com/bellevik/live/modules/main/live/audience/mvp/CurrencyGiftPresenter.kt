/*
 * Sends the gift and recharge requests through requestData and turns each response into one view
 * callback. Gift and combo lists and the balance fall back to empty or 0 when the response has no
 * data, while a missing order is reported as an error. executeReward chains a second request: once
 * a reward succeeds, it shows the returned balance and then fetches the fan level. Balance, text
 * and level errors are dropped quietly; gift, combo, order and reward errors go to showError.
 */
package com.bellevik.live.modules.main.live.audience.mvp

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.model.OrderPayModel
import com.bellevik.live.modules.main.live.audience.model.CombosModel
import com.bellevik.live.modules.main.live.audience.model.FansTagBean
import com.bellevik.live.modules.main.live.audience.model.GiftTextModel
import com.bellevik.live.modules.main.live.audience.model.RoomGiftsModel
import com.bellevik.live.modules.main.live.audience.mvp.contract.CurrencyGiftView
import com.bellevik.live.net.HttpParam

/**
 * Presenter of the gift and recharge dialogs: gifts, balance, recharge combos, panel texts,
 * recharge orders and rewards paid with the balance.
 */
class CurrencyGiftPresenter(baseView: CurrencyGiftView) : BasePresenter<CurrencyGiftView>(baseView) {

    fun getRoomGifts(hsRoomID: String?) {
        requestData(apiServer.getRoomGifts(HttpParam().apply { put("roomId", hsRoomID) }),
            object : BaseObserver<BaseDataModel<RoomGiftsModel>>(baseView, false) {
                override fun onSuccess(bean: BaseDataModel<RoomGiftsModel>) {
                    // A missing data block or gift list yields an empty list, so the view always
                    // receives a list, never null.
                    baseView.onRoomGiftsSuccess(bean.data?.giftList ?: ArrayList())
                }

                override fun onError(msg: String) {
                    baseView.showError(msg)
                }
            })
    }

    fun getBalance() {
        requestData(apiServer.getBalance(HttpParam()), object : BaseObserver<BaseDataModel<Long>>(baseView, false) {
            override fun onSuccess(bean: BaseDataModel<Long>) {
                // Null data is reported as a balance of 0.
                baseView.onBalanceSuccess(bean.data ?: 0L)
            }

            // Failures reach no view callback.
            override fun onError(msg: String) {}
        })
    }

    fun getComboP2() {
        requestData(apiServer.getCombos(HttpParam()), object : BaseObserver<BaseDataModel<CombosModel>>(baseView, true) {
            override fun onSuccess(bean: BaseDataModel<CombosModel>) {
                baseView.onCombosSuccess(bean.data?.comboList ?: ArrayList())
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }

    fun getGiftText() {
        requestData(apiServer.getGiftText(HttpParam()), object : BaseObserver<BaseDataModel<GiftTextModel>>(baseView, false) {
            override fun onSuccess(bean: BaseDataModel<GiftTextModel>) {
                // data is passed through as is, so the view has to handle null.
                baseView.onGiftTextSuccess(bean.data)
            }

            override fun onError(msg: String) {}
        })
    }

    fun getPayOrder(productId: String?, extJson: String) {
        val param = HttpParam().apply { put("productId", productId); put("extJson", extJson) }
        requestData(apiServer.getOrder(param), object : BaseObserver<BaseDataModel<OrderPayModel>>(baseView, true) {
            override fun onSuccess(bean: BaseDataModel<OrderPayModel>) {
                val order = bean.data
                // A success without an order body is turned into an error, so onPayOrderSuccess
                // only ever sees a non-null order.
                if (order == null) baseView.showError(SERVER_DATA_ERROR) else baseView.onPayOrderSuccess(order)
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }

    /**
     * Pays a gift from the balance; the new balance is shown and the fan level fetched again,
     * since a reward can raise it.
     */
    fun executeReward(lecCode: String?, pid: String?, extJson: String) {
        val param = HttpParam().apply { put("lecCode", lecCode); put("pid", pid); put("extJson", extJson) }
        requestData(apiServer.executeReward(param), object : BaseObserver<BaseDataModel<Long>>(baseView, false) {
            override fun onSuccess(bean: BaseDataModel<Long>) {
                // A null balance skips the update, but the level request below still runs.
                bean.data?.let { baseView.onBalanceSuccess(it) }
                // Nested inside onSuccess, so the level is fetched only after the reward went
                // through, using the same lecCode.
                requestData(apiServer.getUserRoomLevel(HttpParam().apply { put("lecCode", lecCode) }),
                    object : BaseObserver<FansTagBean>(baseView, false) {
                        override fun onSuccess(tag: FansTagBean) {
                            tag.data?.let { baseView.onUserRoomLevelSuccess(it) }
                        }

                        // A level failure stays silent, so it never hides the balance already
                        // shown.
                        override fun onError(msg: String) {}
                    })
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }
}
