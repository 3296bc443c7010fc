/*
 * Posts a coin claim for a room and requests invite share content, reporting each outcome to the
 * view. A claim sends a request body built by RequestUtil from roomId, progressTimes, roomStatus
 * and isAuto, together with the session id, and hands isAuto back so the view can tell automatic
 * claims from manual ones. Of the claim failures, only the daily-limit code reaches the view; the
 * rest are silent.
 */
package com.bellevik.live.modules.main.live.audience.mvp

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.modules.main.live.audience.model.GoldBean
import com.bellevik.live.modules.main.live.audience.model.GoldShareBean
import com.bellevik.live.modules.main.live.audience.mvp.contract.LiveFloatingView
import com.bellevik.live.net.BizExceptionCode
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.RequestUtil
import com.bellevik.live.utils.UserManager

/**
 * Coins earned by watching (one claim per finished progress circle) and the invite poster.
 */
class LiveFloatingPresenter(baseView: LiveFloatingView) : BasePresenter<LiveFloatingView>(baseView) {

    fun liveEarningsGold(isAuto: Boolean, roomId: String?, progressTimes: Int, roomStatus: Int) {
        val body = RequestUtil.getRequestBody(HttpParam().apply {
            put("roomId", roomId)
            put("progressTimes", progressTimes)
            put("roomStatus", roomStatus)
            // The flag travels as 1 or 0 rather than as a boolean.
            put("isAuto", if (isAuto) 1 else 0)
        })
        requestData(apiServer.liveEarningsGold(UserManager.getSessionId(), body),
            object : BaseObserver<BaseDataModel<GoldBean>>(null, false) {
                override fun onSuccess(bean: BaseDataModel<GoldBean>) {
                    // Null data becomes an empty GoldBean, so the view sees a goldCnt of 0.
                    baseView.onLiveEarningsGoldSuccess(bean.data ?: GoldBean(), isAuto)
                }

                override fun onError(msg: String) {}

                /** The daily limit ends the coin circles for this room. */
                override fun onError(errorCode: Int, errorMsg: String?) {
                    // The int code is turned into text before the comparison, because the known
                    // code is held as a string.
                    if (errorCode.toString() == BizExceptionCode.GOLD_DAY_MAX_COUNT.code) baseView.onGoldReachedLimit()
                }
            })
    }

    /** isPoster: true for the poster image, false for a share link */
    fun generatePoster(isPoster: Boolean) {
        // Only the two values "poster" and "link" are ever sent.
        requestData(apiServer.generatePoster(HttpParam().apply { put("shareType", if (isPoster) "poster" else "link") }),
            object : BaseObserver<BaseDataModel<GoldShareBean>>(baseView, true) {
                override fun onSuccess(bean: BaseDataModel<GoldShareBean>) {
                    // A response without data ends here, and no callback fires.
                    bean.data?.let { baseView.onGeneratePosterSuccess(it) }
                }

                override fun onError(msg: String) {
                    baseView.showError(msg)
                }
            })
    }
}
