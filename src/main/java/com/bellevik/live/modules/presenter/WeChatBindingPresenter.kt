/*
 * Binds a WeChat account with the given code. The request is subscribed on the io scheduler,
 * observed on the Android main thread, and its disposable is registered through addComDisposable.
 * On success the returned login data is saved through SessionManager before the view is told; a
 * missing body or missing data shows SERVER_DATA_ERROR instead.
 */
package com.bellevik.live.modules.presenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.manager.SessionManager
import com.bellevik.live.model.LoginResultBean
import com.bellevik.live.modules.view.WeChatBindingView
import com.bellevik.live.net.HttpParam

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WeChatBindingPresenter(baseView: WeChatBindingView) : BasePresenter<WeChatBindingView>(baseView) {

    fun bindingWeChat(code: String) {
        val param = HttpParam()
        param.put("code", code)
        val bindingWeChat = apiServer.bindingWeChat(param)
        val subscribeWith = bindingWeChat
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<LoginResultBean>(baseView, true) {
                override fun onError(msg: String) {
                    baseView.showError(msg)
                }

                override fun onSuccess(bean: LoginResultBean?) {
                    if (bean == null || bean.data == null) {
                        baseView.showError(SERVER_DATA_ERROR)
                    } else {
                        // Saving first means the session already holds the new login data when the
                        // view reacts to the binding.
                        SessionManager.getInstance().save(bean.data)
                        baseView.onWeChatBindingSuccess()
                    }
                }

            })
        addComDisposable(subscribeWith)
    }
}
