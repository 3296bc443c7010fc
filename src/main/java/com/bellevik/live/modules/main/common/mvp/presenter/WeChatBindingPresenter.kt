/*
 * Binds a WeChat account by sending an authorization code to the server, then updates the user
 * state held in UserManager and notifies WeChatBindingView. The Rx chain is built inline: the
 * request runs on the io scheduler, results arrive on the Android main thread, and the
 * subscription is passed to addComDisposable.
 */
package com.bellevik.live.modules.main.common.mvp.presenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.UserInfoResult
import com.bellevik.live.modules.main.common.mvp.contract.WeChatBindingView
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.UserManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WeChatBindingPresenter(baseView: WeChatBindingView): BasePresenter<WeChatBindingView>(baseView) {


    fun bindingWeChat(code: String) {
        val param = HttpParam()
        param.put("code",code)
        val observer=  apiServer.bindingWeChat(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<UserInfoResult?>(baseView,true) {
                override fun onError(msg: String) {
                    baseView.showError(msg)
                }

                override fun onSuccess(result: UserInfoResult?) {
                    // A reply with null data is shown as SERVER_DATA_ERROR, and the stored user
                    // state is left unchanged.
                    if (result?.data != null) {
                        UserManager.getManager().onWeiXinLogin(result);
                        UserManager.getManager().onBundleWeChat()
                        baseView.onWeChatBindingSuccess()

                    }else{
                        baseView.showError(SERVER_DATA_ERROR)
                    }
                }

            })
        addComDisposable(observer)
    }



}
