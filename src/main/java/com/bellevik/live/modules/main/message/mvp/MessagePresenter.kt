/*
 * Sends message-centre requests through apiServer and reports the results back to a MessageView on
 * the main thread. Each method builds an HttpParam, runs the call on the io scheduler and
 * registers the subscription through addComDisposable. getMessageList and deleteMsg pass both
 * success and errors on to the view. setReadMsg reports only success. readAllMsg calls no view
 * method and instead posts an EventBus ClickEvent.
 */
package com.bellevik.live.modules.main.message.mvp

import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.MessageListBean
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.message.mvp.contract.MessageView
import com.bellevik.live.net.HttpParam
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class MessagePresenter(baseView: MessageView) : BasePresenter<MessageView>(baseView) {

    fun getMessageList(seqno: Int?) {
        val param = HttpParam().apply {
            // A null seqno leaves the key out of the request entirely instead of sending a null
            // value.
            seqno?.let {
                put("seqno", it)
            }
        }
        addComDisposable(apiServer.getMessageList(param).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<MessageListBean>(baseView, false) {
                override fun onSuccess(data: MessageListBean?) {
                    // A null response and a response whose data field is null both reach the view
                    // as onMessageListSuccess(null), so the success path must accept null; only
                    // errors routed to onError reach onMessageListFailure.
                    if (data?.data != null) {
                        baseView.onMessageListSuccess(data.data)
                    } else
                        baseView.onMessageListSuccess(null)
                }

                override fun onError(msg: String) {
                    baseView.onMessageListFailure(msg)
                }
            }))
    }

    fun setReadMsg(msgId: String) {
        // Uses the updateMsgStatus endpoint with messageStatus 1, while deleteMsg uses the same
        // endpoint with 2. When the call fails, nothing is reported to the view.
        val param = HttpParam().apply {
            put("messageId", msgId)
            put("messageStatus", 1)
        }
        addComDisposable(
            apiServer.updateMsgStatus(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<BaseModel>(baseView, false) {
                    override fun onSuccess(o: BaseModel?) {
                        baseView.onReadSuccess()
                    }

                    override fun onError(msg: String) {

                    }
                })
        )
    }

    fun deleteMsg(msgId: String, delPosition: Int) {
        // delPosition is not sent to the server; the observer captures it and hands it back
        // through onDelMsgSuccess, so the caller gets back the same index it passed. This is the
        // only observer here that passes true to BaseObserver.
        val param = HttpParam().apply {
            put("messageId", msgId)
            put("messageStatus", 2)
        }
        addComDisposable(
            apiServer.updateMsgStatus(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<BaseModel>(baseView, true) {
                    override fun onSuccess(o: BaseModel?) {
                        baseView.onDelMsgSuccess(delPosition)
                    }

                    override fun onError(msg: String) {
                        baseView.showError(msg)
                    }

                })
        )
    }

    fun readAllMsg() {
        // Sends an empty HttpParam. On success it posts MSG_COUNT_UPDATE on the default EventBus
        // instead of calling the view, so any subscriber registered for ClickEvent can react.
        val param = HttpParam()
        addComDisposable(
            apiServer.readAllMsg(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<BaseModel>(baseView, false) {
                    override fun onSuccess(o: BaseModel?) {
                        EventBus.getDefault().post(
                            ClickEvent(
                                ClickEvent.Type.MSG_COUNT_UPDATE,
                                null,
                                null
                            )
                        )
                    }

                    override fun onError(msg: String) {

                    }
                })
        )
    }
}
