/*
 * Issues the audience room's requests through requestData and maps each response to one
 * LiveRoomView callback. Room, lecturer and status lookups route missing data to a fail callback
 * with SERVER_DATA_ERROR. Lists, balances and the link-mic state fall back to empty, 0 or "off".
 * Report-only calls go through fire, which discards both outcomes, and room builds the roomId
 * parameter that most calls start from. Lottery results carry their lotteryId back, and replay
 * events are initialised before they reach the view.
 */
package com.bellevik.live.modules.main.live.audience.mvp

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.model.LecturerModel
import com.bellevik.live.model.OrderPayModel
import com.bellevik.live.model.RePlayEventModel
import com.bellevik.live.model.RoomInfoBean
import com.bellevik.live.modules.main.live.audience.model.ApolloConfigModel
import com.bellevik.live.modules.main.live.audience.model.FansTagBean
import com.bellevik.live.modules.main.live.audience.model.FinishInfoBean
import com.bellevik.live.modules.main.live.audience.model.LiveProductModel
import com.bellevik.live.modules.main.live.audience.model.LotteryResultModel
import com.bellevik.live.modules.main.live.audience.model.RoomBean
import com.bellevik.live.modules.main.live.audience.model.RoomGiftsModel
import com.bellevik.live.modules.main.live.audience.model.ShareWriteModel
import com.bellevik.live.modules.main.live.audience.model.UserRoomInfoModel
import com.bellevik.live.modules.main.live.audience.mvp.contract.LiveRoomView
import com.bellevik.live.net.HttpParam

/**
 * Presenter of the audience LiveFragment: room info and status, follow, gifts and balance,
 * stars and shares, replay events, lottery results and the link-mic queue.
 */
class LiveRoomPresenter(baseView: LiveRoomView) : BasePresenter<LiveRoomView>(baseView) {

    /**
     * Returns a fresh HttpParam on each call, so callers can apply more keys without affecting
     * other requests.
     */
    private fun room(roomId: String?) = HttpParam().apply { put("roomId", roomId) }

    /** 仅上报、结果不影响界面的请求 */
    private fun fire(observable: io.reactivex.Observable<BaseModel>) {
        // Both callbacks are empty, so neither success nor failure ever reaches the view.
        requestData(observable, object : BaseObserver<BaseModel>(baseView, false) {
            override fun onSuccess(model: BaseModel) {}
            override fun onError(msg: String) {}
        })
    }

    fun getRoomInfoByLecCode(lecCode: String, subjectCode: String?) {
        val param = HttpParam().apply { put("lecCode", lecCode); put("subjectCode", subjectCode) }
        requestData(apiServer.getRoomInfoByLecCode(param), object : BaseObserver<RoomInfoBean>(baseView, false) {
            override fun onSuccess(bean: RoomInfoBean) {
                // data is handed over even when null; only a failed request takes the fail path.
                baseView.onLiveRoomSuccess(bean.data)
            }

            override fun onError(msg: String) {
                baseView.onLiveRoomInfoFail(msg)
            }
        })
    }

    fun getRoomInfoByRoomId(roomCreator: String?, subjectCode: String?) {
        // The creator's id goes under roomId, and subjectCode is added to the same map.
        val param = room(roomCreator).apply { put("subjectCode", subjectCode) }
        requestData(apiServer.getRoomInfoByRoomId(param), object : BaseObserver<RoomBean>(baseView, false) {
            override fun onSuccess(bean: RoomBean) {
                val data = bean.data
                // A reply without data is treated like a failed request, with SERVER_DATA_ERROR as
                // the message.
                if (data == null) baseView.onLiveRoomInfoFail(SERVER_DATA_ERROR) else baseView.onLiveRoomInfoSuccess(data)
            }

            override fun onError(msg: String) {
                baseView.onLiveRoomInfoFail(msg)
            }
        })
    }

    fun getRoomStatus(hsRoomID: String?) {
        // The observer gets null instead of the view, unlike most calls here.
        requestData(apiServer.getRoomStatus(room(hsRoomID)), object : BaseObserver<BaseDataModel<Int>>(null, false) {
            override fun onSuccess(bean: BaseDataModel<Int>) {
                val status = bean.data
                // No default status is made up: a null status takes the fail path, so a missing
                // value is never mistaken for a real status.
                if (status == null) baseView.onRoomStatusFail(SERVER_DATA_ERROR) else baseView.onRoomStatusSuccess(status)
            }

            override fun onError(msg: String) {
                baseView.onRoomStatusFail(msg)
            }
        })
    }

    fun getFinishInfo(roomId: String?) {
        requestData(apiServer.getFinishInfo(room(roomId)), object : BaseObserver<FinishInfoBean>(baseView, false) {
            override fun onSuccess(bean: FinishInfoBean) {
                // Null data and errors both end silently, so the finish info only changes on a
                // real result.
                bean.data?.let { baseView.onLiveFinishInfoSuccess(it) }
            }

            override fun onError(msg: String) {}
        })
    }

    fun getLecturer(lecCode: String?) {
        requestData(apiServer.getLecturer(HttpParam().apply { put("lecCode", lecCode) }),
            object : BaseObserver<BaseDataModel<LecturerModel>>(baseView, false) {
                override fun onSuccess(bean: BaseDataModel<LecturerModel>) {
                    val data = bean.data
                    // Lecturer failures share onLiveRoomInfoFail with the room lookups, so the
                    // view handles all of them through one failure path.
                    if (data == null) baseView.onLiveRoomInfoFail(SERVER_DATA_ERROR) else baseView.onLecturerSuccess(data)
                }

                override fun onError(msg: String) {
                    baseView.onLiveRoomInfoFail(msg)
                }
            })
    }

    fun queryUserRoomInfo(hsRoomID: String?, lecCode: String?, subjectCode: String?) {
        val param = room(hsRoomID).apply { put("lecCode", lecCode); put("subjectCode", subjectCode) }
        requestData(apiServer.queryUserRoomInfo(param), object : BaseObserver<BaseDataModel<UserRoomInfoModel>>(baseView, false) {
            override fun onSuccess(bean: BaseDataModel<UserRoomInfoModel>) {
                // data is passed on even when null, and errors are dropped.
                baseView.onUserRoomInfoSuccess(bean.data)
            }

            override fun onError(msg: String) {}
        })
    }

    fun getUserRoomLevel(lecCode: String?) {
        requestData(apiServer.getUserRoomLevel(HttpParam().apply { put("lecCode", lecCode) }),
            object : BaseObserver<FansTagBean>(baseView, false) {
                override fun onSuccess(bean: FansTagBean) {
                    // Only non-null levels reach the view; CurrencyGiftPresenter sends the same
                    // request again after each reward.
                    bean.data?.let { baseView.onUserRoomLevelSuccess(it) }
                }

                override fun onError(msg: String) {}
            })
    }

    /**
     * The server toggles the follow state and returns the new one; isChooseMusicAuto is handed
     * back unchanged so the view knows whether a song request caused the follow.
     */
    fun addFollows(lecCode: String?, isChooseMusicAuto: Boolean) {
        requestData(apiServer.followLecturer(HttpParam().apply { put("lecCode", lecCode) }),
            object : BaseObserver<BaseDataModel<Int>>(baseView, true) {
                override fun onSuccess(bean: BaseDataModel<Int>) {
                    // Null data is reported as 0, the same value cancelFollows reports.
                    baseView.onFollowSuccess(bean.data ?: 0, isChooseMusicAuto)
                }

                override fun onError(msg: String) {
                    baseView.showError(msg)
                }
            })
    }

    /** 取消关注讲师 */
    fun cancelFollows(lecCode: String?) {
        requestData(apiServer.cancelFollows(HttpParam().apply { put("lecCode", lecCode) }),
            object : BaseObserver<BaseModel>(baseView, true) {
                override fun onSuccess(model: BaseModel) {
                    // Nothing comes back from the server, so 0 is reported directly and the flag
                    // is always false.
                    baseView.onFollowSuccess(0, false)
                }

                override fun onError(msg: String) {
                    baseView.showError(msg)
                }
            })
    }

    /**
     * 报名/取消报名章节；context 与 fragmentManager 为调用方保留，结果只通过 onSubscribeCourseSuccess 返回
     */
    @Suppress("UNUSED_PARAMETER")
    fun subscribeCourse(context: Context?, hasSignUp: Boolean, subjectCode: String?, fragmentManager: FragmentManager) {
        val param = HttpParam().apply { put("subjectCode", subjectCode) }
        // The current state picks the endpoint: if already signed up, this cancels; otherwise it
        // signs up.
        val observable = if (hasSignUp) apiServer.cancelSignUpSubject(param) else apiServer.signUpSubject(param)
        requestData(observable, object : BaseObserver<BaseModel>(baseView, true) {
            override fun onSuccess(model: BaseModel) {
                // Reports the flipped state; for example, hasSignUp true leads to false.
                baseView.onSubscribeCourseSuccess(!hasSignUp)
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }

    fun getRoomGifts(hsRoomID: String?) {
        requestData(apiServer.getRoomGifts(room(hsRoomID)), object : BaseObserver<BaseDataModel<RoomGiftsModel>>(baseView, false) {
            override fun onSuccess(bean: BaseDataModel<RoomGiftsModel>) {
                // Same empty-list fallback as in the gift dialog, but errors here stay silent
                // instead of being shown.
                baseView.onRoomGiftsSuccess(bean.data?.giftList ?: ArrayList())
            }

            override fun onError(msg: String) {}
        })
    }

    fun getBalance() {
        requestData(apiServer.getBalance(HttpParam()), object : BaseObserver<BaseDataModel<Long>>(baseView, false) {
            override fun onSuccess(bean: BaseDataModel<Long>) {
                // Null data is reported as 0.
                baseView.onBalanceSuccess(bean.data ?: 0L)
            }

            override fun onError(msg: String) {}
        })
    }

    fun getExchange() {
        requestData(apiServer.getExchange(HttpParam()), object : BaseObserver<BaseDataModel<Int>>(baseView, false) {
            override fun onSuccess(bean: BaseDataModel<Int>) {
                // Only a non-null rate reaches the view.
                bean.data?.let { baseView.onExchangeSuccess(it) }
            }

            override fun onError(msg: String) {}
        })
    }

    fun getPayOrder(product: LiveProductModel, extJson: String) {
        // Only the product's pid goes to the server; the whole product returns with the order, so
        // the view still has it when the order arrives.
        val param = HttpParam().apply { put("productId", product.pid); put("extJson", extJson) }
        requestData(apiServer.getOrder(param), object : BaseObserver<BaseDataModel<OrderPayModel>>(baseView, true) {
            override fun onSuccess(bean: BaseDataModel<OrderPayModel>) {
                val order = bean.data
                // An empty success becomes an error instead of a null order.
                if (order == null) baseView.showError(SERVER_DATA_ERROR) else baseView.onPayOrderSuccess(order, product)
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }

    fun getStarShareInfo() {
        // Reads the config entry stored under the fixed key "starShare".
        requestData(apiServer.getApolloConfig(HttpParam().apply { put("key", "starShare") }),
            object : BaseObserver<BaseDataModel<ApolloConfigModel>>(baseView, false) {
                override fun onSuccess(bean: BaseDataModel<ApolloConfigModel>) {
                    // data may be null and is passed on as is.
                    baseView.onStarShareInfoSuccess(bean.data)
                }

                override fun onError(msg: String) {
                    baseView.showError(msg)
                }
            })
    }

    fun sendStar(hsRoomID: String?) {
        requestData(apiServer.sendStar(room(hsRoomID)), object : BaseObserver<BaseModel>(baseView, false) {
            override fun onSuccess(model: BaseModel) {
                // Success carries no payload; the view only learns that the send went through.
                baseView.onSendStarSuccess()
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }

    /** 分享后发送星愿，与 sendStar 相同 */
    fun sendStars(hsRoomID: String?) = sendStar(hsRoomID)

    fun shareWrite(hsRoomID: String?) {
        requestData(apiServer.shareWrite(room(hsRoomID)), object : BaseObserver<BaseDataModel<ShareWriteModel>>(baseView, false) {
            override fun onSuccess(bean: BaseDataModel<ShareWriteModel>) {
                // data may be null, and errors are silent.
                baseView.onShareWriteSuccess(bean.data)
            }

            override fun onError(msg: String) {}
        })
    }

    fun shareSuccessWorry(
        findIntroId: Any?, findOperatorType: Any?, channel: Any?, lecCode: String?,
        postCode: String?, shareType: Int, isPlayback: Boolean?
    ) {
        // A report only: the Any? parameters go into the map unchanged, and the result is
        // discarded.
        fire(apiServer.shareSuccessWorry(HttpParam().apply {
            put("findIntroId", findIntroId)
            put("findOperatorType", findOperatorType)
            put("channel", channel)
            put("lecCode", lecCode)
            put("postCode", postCode)
            put("shareType", shareType)
            // Null counts as not playback; only true sends 1.
            put("isPlayback", if (isPlayback == true) 1 else 0)
        }))
    }

    /**
     * Share and room-entry reports both go through fire, so their failures never show.
     */
    fun userShare(hsRoomID: String?) = fire(apiServer.userShare(room(hsRoomID)))

    /**
     * Uses the room creator's id as roomId, like linkMic and popLinkMic.
     */
    fun joinRoomMsg(roomCreator: String?) = fire(apiServer.joinRoomMsg(room(roomCreator)))

    fun getReplayEventMsg(hsRoomID: String?, progress: Int) {
        val param = room(hsRoomID).apply { put("progress", progress) }
        // A null view is given to the observer here as well, as in the status poll.
        requestData(apiServer.getReplayEventMsg(param), object : BaseObserver<BaseDataModel<ArrayList<RePlayEventModel>>>(null, false) {
            override fun onSuccess(bean: BaseDataModel<ArrayList<RePlayEventModel>>) {
                // onEach runs initEvent on every event and returns the same list, so the view gets
                // events that are already prepared; null data yields an empty list.
                baseView.onReplayEventMsgSuccess(bean.data?.onEach { it.initEvent() } ?: ArrayList())
            }

            override fun onError(msg: String) {
                // Failures reach the view through their own callback, not through showError.
                baseView.onReplayEventMsgFail(msg)
            }
        })
    }

    fun saveReplayEventMsg(roomId: String?, progress: Int, cmd: String?, content: String) {
        // Saving is a report only, so a failed save is never shown.
        fire(apiServer.saveReplayEventMsg(room(roomId).apply {
            put("progress", progress)
            put("cmd", cmd)
            put("content", content)
        }))
    }

    /**
     * A missing result (or a failed request) is reported with a null win model, and the view
     * retries.
     */
    fun queryLotteryResult(lotteryId: Long) {
        requestData(apiServer.queryLotteryResult(HttpParam().apply { put("lotteryId", lotteryId) }),
            object : BaseObserver<BaseDataModel<LotteryResultModel>>(null, false) {
                override fun onSuccess(bean: BaseDataModel<LotteryResultModel>) {
                    // lotteryId is handed back so the view can match the reply to its lottery;
                    // null data or a null win model both become null.
                    baseView.onLotteryResultSuccess(lotteryId, bean.data?.lotteryWinModel)
                }

                override fun onError(msg: String) {
                    baseView.onLotteryResultSuccess(lotteryId, null)
                }
            })
    }

    /** 截取回放片段 [startTime, endTime]（秒）用于分享 */
    fun getM3u8ShareUrl(playUrl: String?, startTime: Int, endTime: Long) {
        val param = HttpParam().apply { put("playUrl", playUrl); put("startTime", startTime); put("endTime", endTime) }
        requestData(apiServer.getM3u8ShareUrl(param), object : BaseObserver<BaseDataModel<String>>(baseView, true) {
            override fun onSuccess(bean: BaseDataModel<String>) {
                // The clip length goes along with the URL; for example, startTime 30 and endTime
                // 90 give 60 seconds.
                baseView.onShareM3u8UrlSuccess(bean.data, (endTime - startTime).toInt())
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }

    /** 连麦开关状态 */
    fun linkMic(roomCreator: String?) {
        requestData(apiServer.linkMicStatus(room(roomCreator)), object : BaseObserver<BaseDataModel<String>>(baseView, false) {
            override fun onSuccess(bean: BaseDataModel<String>) {
                // A missing state counts as "off", so link-mic stays closed unless the server
                // reports otherwise.
                baseView.onLinkMicStatusSuccess(bean.data ?: "off")
            }

            override fun onError(msg: String) {}
        })
    }

    /**
     * Leaving the queue and ending a link-mic both go through fire, so the view is never told how
     * they turned out.
     */
    fun popLinkMic(roomCreator: String?) = fire(apiServer.popLinkMic(room(roomCreator)))

    fun kickout(hsRoomID: String?) = fire(apiServer.kickout(room(hsRoomID)))
}
