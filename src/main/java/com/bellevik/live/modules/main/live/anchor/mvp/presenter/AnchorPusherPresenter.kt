/*
 * Runs the anchor's go-live flow by sending requests through requestData and reporting each result
 * to the AnchorPusherView. selfStartLiveRoomSetting submits the cover, title, type and tag. On
 * success it posts an event and then chains into getAnchorRoomSetting with the returned room id,
 * and that call's success hands the setting data to the view. startAnchorRoomPusher is a separate
 * request that only reports success or failure. Failure paths report the error and call
 * hideLoading, while the success paths of getAnchorRoomSetting and startAnchorRoomPusher do not
 * call hideLoading.
 */
package com.bellevik.live.modules.main.live.anchor.mvp.presenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.AnchorSelfLiveSettingBean
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.live.anchor.model.AnchorSettingBean
import com.bellevik.live.modules.main.live.anchor.mvp.contract.AnchorPusherView
import com.bellevik.live.net.HttpParam
import com.bellevik.live.net.RequestParams
import com.bellevik.live.utils.RequestUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.shence.SensorsUtil
import org.greenrobot.eventbus.EventBus

class AnchorPusherPresenter(baseView: AnchorPusherView) : BasePresenter<AnchorPusherView>(baseView) {

    /**
     * 主播设置
     *  getAnchorRoomSetting
     * @param roomId    房间号
     * @param screenMode    横屏或者竖屏模式
     */
    fun getAnchorRoomSetting(roomId: String, screenMode: Int, lotteryConfig: Int) {
        val params = HttpParam()
        params["roomId"] = roomId
        params["screenMode"] = screenMode
        // pushMode is always sent as 0, while screenMode and lotteryConfig pass through unchanged.
        params["pushMode"] = 0
        params["lotteryConfig"] = lotteryConfig
        requestData(apiServer.getAnchorRoomSetting(params), object : BaseObserver<AnchorSettingBean>(baseView, false) {
            override fun onSuccess(bean: AnchorSettingBean) {
                // A successful response without data is reported as SERVER_DATA_ERROR, so the
                // non-null assertion below is reached only after this check has passed.
                if (bean.data == null) {
                    baseView.onSetSettingFailure(SERVER_DATA_ERROR)
                    baseView.hideLoading()
                    return
                }
                baseView.onSetSettingSuccess(bean.data!!)
            }

            override fun onError(msg: String) {
                baseView.onSetSettingFailure(msg)
                baseView.hideLoading()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                    // This overload calls super first and then passes errorMsg to the view, the
                    // same way the message-only overload does.
                    super.onError(errorCode, errorMsg)
                    baseView.onSetSettingFailure(errorMsg)
                    baseView.hideLoading()
            }
        })
    }

    fun startAnchorRoomPusher(roomId: String) {
        val params =  HttpParam()
        params["roomId"] = roomId
        requestData(apiServer.startAnchorRoomPusher(params), object : BaseObserver<AnchorSettingBean>(baseView, false) {
            override fun onSuccess(bean: AnchorSettingBean) {
                // The response body is never inspected, so any success callback counts as the live
                // having started.
                baseView.onStartLiveSuccess()
            }

            override fun onError(msg: String) {
                baseView.onStartLiveFailure(msg)
                baseView.hideLoading()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                super.onError(errorCode, errorMsg)
                baseView.onStartLiveFailure(errorMsg)
                baseView.hideLoading()
            }
        })
    }

    /**
     * 自己开播的方法
     * @param roomTitle        房间名称
     * @param roomTypeId   直播分类
     * @param roomTagId    直播标签
     */
    fun selfStartLiveRoomSetting(coverImage: String, roomTitle: String, roomTypeId: Int?, roomTagId: Int?) {
        // -1 means no type was chosen, so no request is sent and a toast asks the user to pick a
        // live type; a null roomTypeId passes this check.
        if (roomTypeId != null && roomTypeId == -1) {
            ToastUtil.showToast("请选择直播类型")
            return
        }
        // The fields go into the RequestParams' own data map, which is then stored back under
        // "data"; if data is null, the block is skipped and no fields are added.
        val params = RequestParams().apply {
            data?.run {
                put("cover", coverImage)
                put("title", roomTitle)
                put("roomTypeId", roomTypeId)
                // -1 means no tag, so the key is left out; for example 3 is put and -1 is omitted,
                // while null still reaches put.
                if (roomTagId == null || roomTagId != -1) {
                    put("roomTagId", roomTagId)
                }
                this@apply["data"] = this
            }
        }
        requestData(apiServer.getAnchorSelfLiveSetting(
                RequestUtil.getRequestBody(params)),
                object : BaseObserver<BaseDataModel<AnchorSelfLiveSettingBean>>(baseView, false) {
                    override fun onSuccess(bean: BaseDataModel<AnchorSelfLiveSettingBean>) {
                        bean.data?.let {
                            // 发送自己开播成功的通知
                            EventBus.getDefault().post(ClickEvent(ClickEvent.Type.SELF_START_LIVE_SUCCESS, null, null))
                            // Chains into the setting request with screenMode 0 and lotteryConfig
                            // 2, so that request's callbacks report the final result to the view.
                            getAnchorRoomSetting(it.roomId, 0, 2)
                            SensorsUtil.touchClickEvent("click_start_live_success")
                        } ?: let {
                            baseView.onSetSettingFailure(SERVER_DATA_ERROR)
                            baseView.hideLoading()
                        }

                    }

                    override fun onError(msg: String) {
                        baseView.onSetSettingFailure(msg)
                        baseView.hideLoading()
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        // Each known error code goes to its own view callback plus an analytics
                        // event; for example 5002 goes to onUnConditions, and unknown codes fall
                        // back to onSetSettingFailure. Unlike the other overloads, this one does
                        // not call super.onError.
                        when (errorCode) {
                            /*
                             * 未实名认证异常码
                             */
                            1005 -> {
                                baseView.onNotRealNameAuthentication(errorMsg)
                                SensorsUtil.touchClickEvent("click_not_real_name")

                            }
                            /*
                             * 不允许开播异常码
                             */
                            1006 -> {
                                baseView.onCanNotLive(errorMsg)
                                SensorsUtil.touchClickEvent("click_not_allow_start_live")
                            }
                            /*
                             * 不能开播原因
                             */
                            5001,
                            5002-> {
                                baseView.onUnConditions(errorMsg)
                                SensorsUtil.touchClickEvent("click_can_not_conditions")
                            }
                            else -> {
                                baseView.onSetSettingFailure(errorMsg)
                            }
                        }
                        // Runs after every branch, including the dedicated error-code branches.
                        baseView.hideLoading()
                    }

                })
    }
}
