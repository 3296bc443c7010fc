/*
 * Loads the app configuration at startup and makes sure this device's client id is created on the
 * server once. config() turns a received configuration into app settings through AppInit and
 * passes them to the view as action 200. When data is missing or the request fails, it sends
 * action -1 instead. It then starts createUserClientId right away, without waiting for the config
 * answer.
 */
package com.bellevik.live.modules.main.common.mvp.presenter

import android.text.TextUtils

import com.bellevik.live.app.App
import com.bellevik.live.app.AppInit
import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.model.ConfigBean
import com.bellevik.live.net.HttpParam
import com.bellevik.live.net.RequestParams
import com.bellevik.live.utils.PhoneUtil
import com.bellevik.live.utils.RequestUtil
import com.bellevik.live.utils.SharePreferenceUtil
import com.bellevik.live.utils.SystemUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.RequestBody

class SplashPresenter(baseView: BaseView) : BasePresenter<BaseView>(baseView) {

    /**
     * 查询APP配置
     */
    fun config(): Unit {
        val dis: Disposable = apiServer.getConfig(HttpParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<ConfigBean?>(baseView, false) {
                    override fun onSuccess(bean: ConfigBean?) {
                        if (bean?.data != null) {
                            val data = AppInit.initAppConfig(bean.data, true)
                            baseView?.onAction(200, data)
                        } else {
                            // A -1 with null means the server answered without data, while a -1
                            // from onError carries the error message, so the view can tell the two
                            // cases apart by the payload.
                            baseView?.onAction(-1, null)
                        }
                    }

                    override fun onError(msg: String) {
                        baseView?.onAction(-1, msg)
                    }

                })
        addComDisposable(dis)
        createUserClientId()
    }

    /**
     * 将用户的clientId存储到云端
     */
    fun createUserClientId() {
        // A non-empty stored flag means creation already succeeded, so the request is repeated
        // only until its first success; a failure leaves the flag unset and the next call tries
        // again.
        if (!TextUtils.isEmpty(SharePreferenceUtil.getCreateCid())) {
            return
        }
        val params = RequestParams()
        val json = params.data

        //添加body的请求参数
        if (json != null) {
            json["clientId"] = SystemUtils.getDeviceID(App.getContext())
            json["clientType"] = 6
            json["osType"] = "Android"
            json["appVersion"] = PhoneUtil.getAppVersionName()
            json["channel"] = App.channel
        }
        val body: RequestBody = RequestUtil.getRequestBody(params as HashMap<String?, Any?>?)
        val dis: Disposable = apiServer.createUserClientId(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<BaseModel?>(baseView, false) {
                    override fun onSuccess(model: BaseModel?) {
                        // Only success writes the flag, which is what makes the early return above
                        // skip later calls.
                        SharePreferenceUtil.saveCreateCid("1")
                    }

                    override fun onError(msg: String) {}
                })
        addComDisposable(dis)
    }
}
