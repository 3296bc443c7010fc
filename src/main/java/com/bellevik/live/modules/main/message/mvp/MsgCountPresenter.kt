/*
 * Fetches the unread message count with an empty HttpParam on the io scheduler and hands
 * data.count to MsgCountView.onMsgCount on the main thread.
 */
package com.bellevik.live.modules.main.message.mvp

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.MsgCountModel
import com.bellevik.live.modules.main.message.mvp.contract.MsgCountView
import com.bellevik.live.net.HttpParam
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MsgCountPresenter(baseView: MsgCountView) : BasePresenter<MsgCountView>(baseView) {

    fun queryMsgCount() {
        addComDisposable(apiServer.unreadCount(HttpParam())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<MsgCountModel>(baseView, false) {
                override fun onSuccess(data: MsgCountModel?) {
                    // A null response produces no callback, and onError does nothing, so in either
                    // case the view hears nothing.
                    if (data != null) {
                        baseView.onMsgCount(data.count)
                    }
                }

                override fun onError(msg: String) {
                }
            }))
    }
}
