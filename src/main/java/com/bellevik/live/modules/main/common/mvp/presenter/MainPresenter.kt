/*
 * Handles the main screen's server calls: refreshing the user's profile, recording who invited the
 * user and registering this device's client id. Each call runs on the IO scheduler and reports
 * back on the Android main thread. The profile result is stored in UserManager before the view
 * shows it, while the invite and client-id calls ignore both success and failure. The view may be
 * null, so the profile callbacks reach it through ?.
 */
package com.bellevik.live.modules.main.common.mvp.presenter

import com.bellevik.live.app.App
import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.UserInfoResult
import com.bellevik.live.modules.main.common.mvp.contract.MainContractView
import com.bellevik.live.net.HttpParam
import com.bellevik.live.net.RequestParams
import com.bellevik.live.utils.PhoneUtil
import com.bellevik.live.utils.RequestUtil
import com.bellevik.live.utils.SystemUtils
import com.bellevik.live.utils.UserManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.RequestBody

/**
 * Description: 登陆主页面Presenter
 */
class MainPresenter(mainView: MainContractView?) : BasePresenter<MainContractView>(mainView) {

    /**
     * 更新 用户信息 到当前页面
     */
    val userInform: Unit
        get() {
            // This property is a getter with a side effect: every read fires a new profile request
            // and returns Unit, so reading it is how a refresh is started.
            val dis: Disposable = apiServer.getUserInform(HttpParam())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : BaseObserver<UserInfoResult>(baseView, false) {
                        override fun onSuccess(o: UserInfoResult) {
                            // UserManager is updated first, so code run from showInformResult
                            // already sees the new profile.
                            UserManager.manager.onQueryUserInfo(o)
                            baseView?.showInformResult(o)
                        }

                        override fun onError(msg: String) {
                            //需更新 用户信息
                            baseView?.showInformFail()
                        }
                    })
            addComDisposable(dis)
        }


    /**
     * 建立邀请关系
     * @param invitaionId 邀请人ID
     */
    fun inviteRelation(invitaionId: String?, channel: String?) {
        val param: HttpParam = HttpParam()
        param["inviteUserId"] = invitaionId
        param["channel"] = channel
        // Both callbacks are empty: the invite relation is sent and its outcome is never reported
        // to the view.
        requestData(apiServer.inviteRelation(param), object : BaseObserver<BaseModel>(baseView, false) {
            override fun onSuccess(data: BaseModel) {
            }

            override fun onError(msg: String) {
            }
        })
    }

    /**
     * 绑定和用户的clientId
     */
    fun bindClientId() {
        val params = RequestParams()
        val json = params.data

        //添加body的请求参数
        if (json != null) {
            // The body fields are filled only when RequestParams exposes a non-null data map;
            // otherwise they are left out of the request.
            json["clientId"] = SystemUtils.getDeviceID(App.getContext())
            json["clientType"] = 6
            json["osType"] = "Android"
            json["appVersion"] = PhoneUtil.getAppVersionName()
            json["channel"] = App.channel
        }
        val body: RequestBody = RequestUtil.getRequestBody(params as HashMap<String?, Any?>?)
        val dis: Disposable = apiServer.updateClientUserId(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<BaseModel?>(baseView, false) {
                    override fun onSuccess(model: BaseModel?) {}
                    override fun onError(msg: String) {}
                })
        addComDisposable(dis)
    }
}
