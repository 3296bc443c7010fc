/*
 * Drives the anchor's lottery screen against the server: reading the room's lottery settings and
 * quick defaults, starting a lottery, opening it early, and creating a payment order for a
 * product. Each method builds an HttpParam, passes an API call and an anonymous BaseObserver to
 * requestData, and reports to LotteryView. Every call except getPayOrder also sends the session
 * id. Starting a lottery can fail with a code that asks the view to handle payment instead of
 * showing an error.
 */
package com.bellevik.live.modules.main.live.anchor.mvp.presenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.model.OrderPayModel
import com.bellevik.live.modules.main.live.anchor.manager.lottery.model.LotteryConfigModel
import com.bellevik.live.modules.main.live.anchor.manager.lottery.model.LotteryQuickDefaultConfModel
import com.bellevik.live.modules.main.live.anchor.mvp.contract.LotteryView
import com.bellevik.live.modules.main.live.common.model.msg.IMLottery
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.RequestUtil
import com.bellevik.live.utils.UserManager

class LotteryPresenter(baseView: LotteryView) : BasePresenter<LotteryView>(baseView) {

    /**
     * 查询抽奖设置
     */
    fun queryLotterySetting(roomId: String) {
        val params = HttpParam()
        params["roomId"] = roomId

        // Null data in a successful reply goes through showError as SERVER_DATA_ERROR, the same
        // path a request error takes.
        requestData(apiServer.queryLotterySetting(UserManager.getSessionId(), RequestUtil.getRequestBody(params)), object : BaseObserver<BaseDataModel<LotteryConfigModel>>(baseView, false) {


            override fun onSuccess(data: BaseDataModel<LotteryConfigModel>?) {
                data?.data?.let {
                    baseView.onLotteryConfigSuccess(it)
                } ?: run {
                    baseView.showError(SERVER_DATA_ERROR)
                }
            }

            override fun onError(msg: String?) {
                baseView.showError(msg)
            }

        })
    }

    /**
     * 发起抽奖
     */
    fun postLottery(roomId: String, joinRuleIdList: ArrayList<Int>, lotteryProductList: ArrayList<LotteryConfigModel.ProductModel>, lotteryTimeDiff: Long, prizeNum: Int, source: Int = 1) {
        val params = HttpParam()
        params["joinRuleIdList"] = joinRuleIdList
        params["lotteryProductList"] = lotteryProductList
        params["lotteryTimeDiff"] = lotteryTimeDiff
        params["prizeNum"] = prizeNum
        params["roomId"] = roomId
        params["source"] = source

        // The whole form goes in one request body, and source is 1 when callers omit it. The
        // returned prize model is passed to onPostLotterySuccess.
        requestData(apiServer.initiateLottery(UserManager.getSessionId(), RequestUtil.getRequestBody(params)), object : BaseObserver<BaseDataModel<IMLottery.LotteryPrizeModel>>(baseView, true) {

            override fun onSuccess(model: BaseDataModel<IMLottery.LotteryPrizeModel>?) {
                model?.data?.let {
                    baseView.onPostLotterySuccess(it)
                } ?: run {
                    baseView.showError(SERVER_DATA_ERROR)
                }
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                // Only -312 is handled here. Any other code falls through the when, and this
                // override does nothing with it.
                when (errorCode) {
                    // the lottery has to be paid for first
                    -312 -> {
                        baseView?.onNeedPayLottery(errorMsg)
                    }
                }
            }
        })
    }


    /**
     * 提前开奖
     */
    fun earlierOpenLottery(roomId: String) {
        val params = HttpParam()
        params["roomId"] = roomId
        requestData(apiServer.earlierOpenLottery(UserManager.getSessionId(), RequestUtil.getRequestBody(params)), object : BaseObserver<BaseDataModel<Map<String, String>>>(baseView, false) {
            // The returned map is not read. Success only tells the view that the early opening
            // went through.
            override fun onSuccess(model: BaseDataModel<Map<String, String>>) {
                baseView.onEarlierOpenLotterySuccess()
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }

    /**
     * 根据产品id下单获取支付信息
     */
    fun getPayOrder(productId: String) {
        val params = HttpParam()
        params["productId"] = productId

        // Unlike the other calls here, the order request sends no session id and passes the params
        // without building a request body.
        requestData(apiServer.getOrder(params), object : BaseObserver<BaseDataModel<OrderPayModel>>(baseView, false) {
            override fun onSuccess(model: BaseDataModel<OrderPayModel>?) {
                model?.data?.let {
                    baseView.onPayOrderSuccess(it)
                } ?: run {
                    baseView.showError(SERVER_DATA_ERROR)
                }
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }

        })
    }


    /**
     * 查询抽奖默认设置
     */
    fun queryQuickDefaultConfig(lecCode: String) {
        val params = HttpParam()
        params["lecCode"] = lecCode

        // The defaults are looked up by lecCode alone. Null data is shown as SERVER_DATA_ERROR,
        // and request errors go to showError.
        requestData(apiServer.queryQuickDefaultConfig(UserManager.getSessionId(), RequestUtil.getRequestBody(params)), object : BaseObserver<BaseDataModel<LotteryQuickDefaultConfModel>>(baseView, true) {

            override fun onSuccess(model: BaseDataModel<LotteryQuickDefaultConfModel>?) {
                model?.data?.let {
                    baseView.onQuickDefaultConfig(it)
                } ?: run {
                    baseView.showError(SERVER_DATA_ERROR)
                }
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }

        })
    }

}
