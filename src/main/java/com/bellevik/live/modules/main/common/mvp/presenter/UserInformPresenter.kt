/*
 * Loads the signed-in user's profile with an empty parameter map. A response with data is first
 * saved through UserManager and only then handed to showInformResult. A missing body, missing data
 * or request error all end in showInformFail.
 */
package com.bellevik.live.modules.main.common.mvp.presenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.UserInfoResult
import com.bellevik.live.modules.main.common.mvp.contract.UserInformView
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.UserManager

/**
 * Fetches the signed-in user's info, stores it in UserManager and hands it to the view.
 */
class UserInformPresenter(baseView: UserInformView) : BasePresenter<UserInformView>(baseView) {

    fun getUserInform() {
        requestData(apiServer.getUserInform(HttpParam()), object : BaseObserver<UserInfoResult>(baseView, false) {
            override fun onSuccess(o: UserInfoResult?) {
                // Without data, onQueryUserInfo is never called, so the stored user is left as it
                // was.
                if (o?.data == null) {
                    baseView.showInformFail()
                    return
                }
                UserManager.manager.onQueryUserInfo(o)
                baseView.showInformResult(o)
            }

            // The error message is dropped, and the view only learns that the load failed.
            override fun onError(msg: String) {
                baseView.showInformFail()
            }
        })
    }
}
