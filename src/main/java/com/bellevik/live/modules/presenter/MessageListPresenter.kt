/*
 * Loads pages of messages and sends message status changes to the server, talking to a generic
 * BaseView through onAction codes. Requests run on the IO scheduler, report on the main thread and
 * are registered through addComDisposable.
 */
package com.bellevik.live.modules.presenter

import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.model.MsgListResultBean
import com.bellevik.live.net.HttpParam

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MessageListPresenter(baseView: BaseView) : BasePresenter<BaseView>(baseView) {
    /**
     * A null or empty seqno sends no seqno and counts as the first page, so its reply arrives as
     * action 0. Any later page arrives as action 1.
     */
    fun getMsgList(seqno: String?) {
        addComDisposable(apiServer.getMsgList(HttpParam().apply {
            seqno?.let {
                if (it.isNotEmpty())
                    put("seqno", seqno)
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<MsgListResultBean>(baseView, true) {
                    // A null reply is signalled as action 3 with null, and a request error as
                    // action 3 with the message. The view must therefore accept both payloads
                    // under one code.
                    override fun onSuccess(bean: MsgListResultBean?) {
                        bean?.apply {
                            baseView.onAction(if (seqno.isNullOrEmpty()) 0 else 1, bean)
                        } ?: baseView.onAction(3, null)
                    }

                    override fun onError(msg: String) {
                        baseView.onAction(3, msg)
                    }

                }))
    }

    //更新消息状态
    fun updateMsgStatus(msg: MsgListResultBean.DataBean?) {
        // A null message makes no request. Otherwise its current id and status are sent, and
        // neither success nor failure reaches the view.
        msg?.let {
            addComDisposable(apiServer.updateMsgStatus(HttpParam().apply {
                put("messageId", msg.messageId)
                put("messageStatus", msg.messageStatus)
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : BaseObserver<BaseModel>(baseView, false) {
                        override fun onSuccess(o: BaseModel?) {
                            //无操作
                        }

                        override fun onError(msg: String) {

                        }

                    }))
        }
    }
}
