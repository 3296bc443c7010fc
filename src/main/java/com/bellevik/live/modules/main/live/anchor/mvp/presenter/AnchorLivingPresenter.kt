/*
 * Presenter for the anchor's live room screen. Each public method builds one parameter map or
 * request body, passes the matching apiServer call to requestData with an anonymous BaseObserver,
 * and routes the outcome to an AnchorLivingView callback. Many calls ignore both outcomes, so the
 * view gets no feedback from them. playMusic and chooseMusicStatus start a second request to
 * addMusicQuoteCnt right after the first one, without waiting for its result. kickout retries
 * itself on error.
 */
package com.bellevik.live.modules.main.live.anchor.mvp.presenter

import com.google.gson.Gson
import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.modules.main.live.anchor.model.AnchorUserInfoBean
import com.bellevik.live.modules.main.live.anchor.model.MusicModel
import com.bellevik.live.modules.main.live.anchor.model.ShareDataModel
import com.bellevik.live.modules.main.live.anchor.model.SoundEffectModel
import com.bellevik.live.modules.main.live.anchor.model.UserListModel
import com.bellevik.live.modules.main.live.anchor.mvp.contract.AnchorLivingView
import com.bellevik.live.modules.main.live.common.model.msg.HSMessage
import com.bellevik.live.modules.main.live.common.model.msg.IMBase
import com.bellevik.live.modules.main.live.common.model.msg.IMLottery
import com.bellevik.live.net.HttpParam
import com.bellevik.live.net.RequestParams
import com.bellevik.live.utils.RequestUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UserManager

/**
 * Holds no fields of its own; every method uses only baseView and apiServer from BasePresenter
 * plus its arguments.
 */
class AnchorLivingPresenter<T>(baseView: AnchorLivingView) : BasePresenter<AnchorLivingView>(baseView) {

    /**
     * 主播结束直播
     */
    fun finishLive(roomId: String) {
        // The flag value is fixed as "AndroidAction". On success the view gets
        // onFinishLiveSuccess, the same callback finishSelfLive uses after a different endpoint.
        val params = HttpParam().apply {
            this["roomId"] = roomId
            this["flag"] = "AndroidAction"
        }
        requestData(apiServer.finishAnchorLive(params), object : BaseObserver<BaseModel>(baseView, false) {
            override fun onSuccess(model: BaseModel) {
                baseView.onFinishLiveSuccess()
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }

    //更新连麦状态
    fun updateLinkMicStatus(roomId: String, status: String) {
        // status is sent unchanged under the key "state". Success and error are both ignored.
        val params = HttpParam().apply {
            this["roomId"] = roomId
            this["state"] = status
        }
        requestData(apiServer.updateLinkMicStatus(params), object : BaseObserver<BaseModel>(baseView, false) {
            override fun onSuccess(model: BaseModel) {

            }

            override fun onError(msg: String) {
            }
        })
    }

    //主播踢人下麦
    fun popLinkMic(roomId: String, userID: String = "") {
        // userID defaults to an empty string, so a call without it still sends a userId key whose
        // value is "".
        val params = HttpParam().apply {
            this["roomId"] = roomId
            remove("userId")
            this["userId"] = userID
        }
        requestData(apiServer.popLinkMicAnchor(params), object : BaseObserver<BaseModel>(baseView, false) {
            override fun onSuccess(model: BaseModel) {

            }

            override fun onError(msg: String) {

            }
        })
    }

    /**
     * callup  hungup
     */
    fun setEventPushLinkMic(roomId: String, agree: Boolean, userID: String) {
        val params = HttpParam().apply {
            this["roomId"] = roomId
            // agree true sends "callup" and false sends "hungup"; both go to the same endpoint.
            this["event"] = if (agree) "callup" else "hungup"
            // data is a JSON string holding a one-element list. For example, userID "42" gives
            // {"audienceIdList":["42"]}.
            this["data"] = Gson().toJson(
                hashMapOf(
                    "audienceIdList" to arrayListOf(userID)
                )
            )
        }
        requestData(apiServer.eventPushLinkMic(params), object : BaseObserver<BaseModel>(baseView, false) {
            override fun onSuccess(model: BaseModel) {

            }

            override fun onError(msg: String) {

            }
        })
    }

    //获取主播直播间信息
    fun getLecturerLiveRoomInfo(lecCode: String) {
        val params = HttpParam().apply {
            this["lecCode"] = lecCode
        }
        requestData(apiServer.getLecturerLiveRoomInfo(params), object : BaseObserver<AnchorUserInfoBean>(baseView, false) {
            override fun onSuccess(model: AnchorUserInfoBean) {
                // A reply whose data is null is reported as an error with SERVER_DATA_ERROR, so
                // onAnchorUserInfoSuccess only ever receives a model with non-null data.
                if (model.data == null) {
                    baseView.showError(SERVER_DATA_ERROR)
                } else {
                    baseView.onAnchorUserInfoSuccess(model)
                }
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }

    /**
     * 开奖检查
     */
    fun lotteryImMsgCompensate(roomId: String) {
        val params = HttpParam().apply {
            this["roomId"] = roomId
        }
        requestData(
            apiServer.lotteryImMsgCompensate(params),
            object : BaseObserver<BaseDataModel<String>>(baseView, false) {
                override fun onSuccess(model: BaseDataModel<String>) {
                    // model.data is parsed as an HSMessage JSON string. Its data field is turned
                    // back into a JSON string and stored before model is read and cast to
                    // IMLottery. Any exception from parsing or the cast leaves imLottery null.
                    var imLottery: IMLottery? = null
                    try {
                        val hsMessage = Gson().fromJson(model.data, HSMessage::class.java)
                        val data = Gson().toJson(hsMessage.data)
                        hsMessage.data = data
                        imLottery = hsMessage.model as IMLottery
                    } catch (e: Exception) {
                    }
                    // Called on every successful reply, including with null when parsing or the
                    // cast failed, so the view must handle a null lottery.
                    baseView.onLotterySuccess(imLottery)
                }

                override fun onError(msg: String) {
                    baseView.showError(msg)
                }
            })
    }

    /**
     * 用户踢人，失败时重试，直到 count 为 3
     */
    fun kickout(roomId: String, userId: String? = "", count: Int = 1, linkType: Int = 0) {
        // Each error calls kickout again with count + 1, stopping once the failed attempt had
        // count 3. With the default count of 1, attempts 1, 2 and 3 can all fail, so at most three
        // requests are sent.
        val params = HttpParam().apply {
            this["roomId"] = roomId
            remove("userId")
            // userId is nullable and defaults to "". It is put into the map as given.
            this["userId"] = userId
            this["linkType"] = linkType
        }

        requestData(apiServer.kickoutV2(params), object : BaseObserver<BaseModel>(baseView, false) {
            override fun onSuccess(model: BaseModel) {

            }

            override fun onError(msg: String) {
                // Only the count of the failed call is checked. A successful attempt ends the
                // chain because onSuccess does nothing.
                if (count == 3) return
                kickout(roomId, userId, count + 1, linkType)
            }
        })
    }

    //查询音效列表
    fun querySoundEffectModels(roomId: String) {
        val params = HttpParam().apply {
            this["roomId"] = roomId
        }
        requestData(apiServer.querySoundList(params), object : BaseObserver<BaseDataModel<ArrayList<SoundEffectModel>>>(baseView, false) {
            override fun onSuccess(data: BaseDataModel<ArrayList<SoundEffectModel>>?) {
                // The list may be null, either when the wrapper or its data is null, and is passed
                // on as is. Errors are silent.
                baseView.onSoundEffectModelsSuccess(data?.data)
            }

            override fun onError(msg: String) {

            }
        })
    }

    //查询分享弹窗数据
    fun queryShareData(roomId: String) {
        val params = HttpParam().apply {
            this["roomId"] = roomId
        }
        requestData(apiServer.queryRoomShareData(params), object : BaseObserver<BaseDataModel<ShareDataModel>>(baseView, false) {
            override fun onSuccess(data: BaseDataModel<ShareDataModel>?) {
                // Same pattern as the sound list: the possibly null ShareDataModel goes straight
                // to the view, and errors are dropped.
                baseView.onShareModelSuccess(data?.data)
            }

            override fun onError(msg: String) {

            }

        })
    }

    //获取音乐数据并播放
    fun playMusic(songId: String) {
        val baseParam = HttpParam().apply {
            this["songId"] = songId
            // This list is sent with songId in a request body built by RequestUtil rather than as
            // a plain parameter map.
            this["queryExcludeField"] = mutableListOf("oriLyrics")
        }
        val body = RequestUtil.getRequestBody(baseParam)
        requestData(apiServer.getMusicData(body), object : BaseObserver<BaseDataModel<List<MusicModel>>>(baseView, false) {
            override fun onSuccess(data: BaseDataModel<List<MusicModel>>?) {
                val list = data?.data
                // A null list shows a toast instead of calling the view. An empty list does
                // nothing, and only the first element is ever played.
                if (list == null) {
                    ToastUtil.showToast(SERVER_DATA_ERROR)
                    return
                }
                if (list.isNotEmpty()) baseView?.onPlayMusic(list[0])
            }

            override fun onError(msg: String) {
                baseView?.showError(msg)
            }
        })
        // Runs right after the fetch is started, not in onSuccess, so the quote count request is
        // sent even if fetching the music fails.
        addMusicQuoteCnt(songId) // 更新音乐引用数
    }

    /**
     * 更新歌曲状态
     */
    fun chooseMusicStatus(roomId: String, songId: String, status: Int) {
        val baseParam = HttpParam().apply {
            this["roomId"] = roomId
            this["songId"] = songId
            this["status"] = status
        }
        val body = RequestUtil.getRequestBody(baseParam)
        // The session id from UserManager goes as a separate argument next to the JSON body.
        requestData(
            apiServer.chooseMusicStatus(UserManager.getSessionId(), body),
            object : BaseObserver<BaseModel>(baseView, false) {
                override fun onSuccess(model: BaseModel) {
                }

                override fun onError(msg: String) {
                }
            }
        )
        // Only status 1 triggers the increment. For example, status 0 just sends the update. Like
        // playMusic, the increment does not wait for the update's result.
        if (status == 1) addMusicQuoteCnt(songId) // status 为 1 时更新音乐引用数
    }

    //更新音乐引用次数
    private fun addMusicQuoteCnt(songId: String) {
        val baseParam = HttpParam().apply {
            this["songId"] = songId
        }
        requestData(apiServer.addMusicQuoteCnt(baseParam), object : BaseObserver<BaseModel>(baseView, false) {
            override fun onSuccess(data: BaseModel?) {}

            override fun onError(msg: String?) {
            }
        })
    }

    //添加黑名单
    fun addBlackList(roomId: String, model: IMBase) {
        val baseParam = HttpParam().apply {
            this["roomId"] = roomId
            // Only the userID of the IMBase message is sent; the rest of the model is unused.
            this["userId"] = model.userID
        }
        requestData(apiServer.addBlackList(baseParam), object : BaseObserver<BaseModel>(baseView, false) {
            override fun onSuccess(data: BaseModel) {
            }

            override fun onError(msg: String) {
            }
        })
    }

    //查询房间用户
    fun queryUserList(roomId: String) {
        val params = HttpParam().apply {
            this["roomId"] = roomId
            // limit and seqno are fixed at 3 and 0, so every call sends the same query and no
            // further pages are requested here.
            this["limit"] = 3
            this["seqno"] = 0
        }
        requestData(apiServer.queryUserList(params), object : BaseObserver<BaseDataModel<UserListModel>>(baseView, false) {
            override fun onSuccess(data: BaseDataModel<UserListModel>?) {
                // The possibly null UserListModel is passed through. Errors are not reported to
                // the view.
                baseView.onUserListSuccess(data?.data)
            }

            override fun onError(msg: String) {

            }
        })
    }

    /**
     * 结束直播间
     */
    fun finishSelfLive(roomId: String) {
        val params = RequestParams()
        // The safe call means that if params.data is null, roomId is not added and the request is
        // still sent.
        params.data?.put("roomId", roomId)
        val requestBody = RequestUtil.getRequestBody(params)
        requestData(apiServer.closeLiveRoom(requestBody),
            object : BaseObserver<BaseModel>(baseView, false) {
                override fun onSuccess(model: BaseModel) {
                    baseView.onFinishLiveSuccess()
                }

                override fun onError(msg: String) {
                    baseView.showError(msg)
                }
            })
    }
}
