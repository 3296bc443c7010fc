/*
 * Sends the anchor-side live-room requests through BasePresenter.requestData and passes results to
 * AnchorLivingView. finishLive, getLecturerLiveRoomInfo, initiateLottery and
 * lotteryImMsgCompensate report success or errors to the view. updateLinkMicStatus, popLinkMic and
 * setEventPushLinkMic ignore both outcomes. kickout ignores success and retries on error. Most
 * calls send an HttpParam directly. initiateLottery instead sends the session id and a request
 * body built by RequestUtil.
 */
package com.bellevik.live.modules.main.live.anchor.mvp

import com.google.gson.Gson
import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.modules.main.live.anchor.model.AnchorUserInfoBean
import com.bellevik.live.modules.main.live.anchor.mvp.contract.AnchorLivingView
import com.bellevik.live.modules.main.live.common.model.msg.HSMessage
import com.bellevik.live.modules.main.live.common.model.msg.IMLottery
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.RequestUtil
import com.bellevik.live.utils.UserManager

class AnchorLivingPresenter<T>(baseView: AnchorLivingView) : BasePresenter<AnchorLivingView>(baseView) {


    /**
     * Sends the fixed flag "AndroidAction" with the roomId. The view is told on success or given
     * the error message.
     */
    fun finishLive(roomId: String) {
        val param = HttpParam()
        param.put("roomId", roomId)
        param.put("flag", "AndroidAction")
        requestData(apiServer.finishAnchorLive(param), object : BaseObserver<BaseModel>(baseView, true) {
            override fun onSuccess(model: BaseModel) {
                (baseView as AnchorLivingView).onFinishLiveSuccess()
            }
            override fun onError(msg: String) {
                (baseView as AnchorLivingView).showError(msg)
            }

        })
    }

    /**
     * Fire-and-forget: both empty handlers mean the view never learns whether the status change
     * worked.
     */
    fun updateLinkMicStatus(roomId: String, status: String) {
        val param = HttpParam()
        param.put("roomId", roomId)
        param.put("state", status)
        requestData(apiServer.updateLinkMicStatus(param), object : BaseObserver<BaseModel>(baseView, false) {
            override fun onSuccess(model: BaseModel) {

            }

            override fun onError(msg: String) {

            }

        })
    }

    /**
     * Asks the server to remove a user from the mic link. Success and failure are both ignored.
     */
    fun popLinkMic(roomId: String, userID: String) {
        val param = HttpParam()
        param.put("roomId", roomId)
        param.put("userId", userID)
        requestData(apiServer.popLinkMic(param), object : BaseObserver<BaseModel>(baseView, false) {
            override fun onSuccess(model: BaseModel) {

            }

            override fun onError(msg: String) {

            }

        })
    }

    /**
     * The event is "callup" when agreeing and "hungup" otherwise. The data field is a JSON string:
     * userID "42" gives {"audienceIdList":["42"]}. The result is ignored.
     */
    fun setEventPushLinkMic(roomId: String, agree: Boolean, userID: String) {
        val param = HttpParam()
        param.put("roomId", roomId)
        param.put("event", if (agree) "callup" else "hungup")
        val audiences: HashMap<String, List<String>> = hashMapOf()
        audiences["audienceIdList"] = arrayListOf(userID)
        param.put("data", Gson().toJson(audiences))

        requestData(apiServer.eventPushLinkMic(param), object : BaseObserver<BaseModel>(baseView, false) {
            override fun onSuccess(model: BaseModel) {

            }

            override fun onError(msg: String) {

            }

        })
    }

    fun getLecturerLiveRoomInfo(lecCode: String) {
        val param = HttpParam()
        param.put("lecCode", lecCode)
        requestData(apiServer.getLecturerLiveRoomInfo(param), object : BaseObserver<AnchorUserInfoBean>(baseView, false) {
            override fun onSuccess(model: AnchorUserInfoBean) {
                // Missing data is reported as SERVER_DATA_ERROR instead of being dropped.
                if (model.data == null) {
                    (baseView as AnchorLivingView).showError(SERVER_DATA_ERROR)
                    return
                }
                (baseView as AnchorLivingView).onAnchorUserInfoSuccess(model)
            }
            override fun onError(msg: String) {
                (baseView as AnchorLivingView).showError(msg)
            }
        })
    }

    /**
     * lotteryTimeDiff is sent as an Int alongside the prize name and roomId. A response without
     * data is shown as SERVER_DATA_ERROR.
     */
    fun initiateLottery(roomId: String, prizeName: String, lotteryTimeDiff: Int) {
        val param = HttpParam()
        param.put("lotteryTimeDiff", lotteryTimeDiff)
        param.put("prizeName", prizeName)
        param.put("roomId", roomId)
        requestData(apiServer.initiateLottery(UserManager.getSessionId(), RequestUtil.getRequestBody(param)), object : BaseObserver<BaseDataModel<IMLottery.LotteryPrizeModel>>(baseView, true) {
            override fun onSuccess(model: BaseDataModel<IMLottery.LotteryPrizeModel>) {
               if (null!=model.data){
                   (baseView as AnchorLivingView).onInitiateLotterySuccess(model.data)
               }else{
                   (baseView as AnchorLivingView).showError(SERVER_DATA_ERROR)
               }
            }
            override fun onError(msg: String) {
                (baseView as AnchorLivingView).showError(msg)
            }
        })
    }

    /**
     * Asks the server to resend the room's lottery message. The success payload is a JSON string
     * holding an HSMessage.
     */
    fun lotteryImMsgCompensate(roomId: String) {
        val param = HttpParam()
        param.put("roomId", roomId)
        requestData(apiServer.lotteryImMsgCompensate(param), object : BaseObserver<BaseDataModel<String>>(baseView, true) {
            override fun onSuccess(model: BaseDataModel<String>) {
                var data: IMLottery? = null
                try {
                    val msg = Gson().fromJson(model.data, HSMessage::class.java)
                    // msg.data is re-serialised to a JSON string before model is read and cast to
                    // IMLottery. Any parse or cast failure is swallowed, and onLotterySuccess then
                    // receives null.
                    msg.data = Gson().toJson(msg.data)
                    data = msg.model as IMLottery
                }catch (e:Exception){}
                (baseView as AnchorLivingView).onLotterySuccess(data)
            }
            override fun onError(msg: String) {
                (baseView as AnchorLivingView).showError(msg)
            }
        })
    }

    /**
     * count is the attempt number. Starting from the default 1, errors at attempts 1 and 2 trigger
     * a retry. The error at attempt 3 stops, so at most three requests go out. Success needs no
     * handling.
     */
    fun kickout(roomId: String, userId: String, count: Int = 1) {
        val param = HttpParam()
        param.put("roomId", roomId)
        param.put("userId", userId)
        requestData(apiServer.kickout(param), object : BaseObserver<BaseModel>(baseView,false) {
            override fun onSuccess(model: BaseModel) {
            }
            override fun onError(msg: String) {
                if (count==3){
                    return
                }
                kickout(roomId,userId,count+1)
            }

        })
    }
}
