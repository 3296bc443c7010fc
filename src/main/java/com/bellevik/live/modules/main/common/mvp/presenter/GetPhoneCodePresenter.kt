package com.bellevik.live.modules.main.common.mvp.presenter

import com.bellevik.live.app.App
import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.model.UserInfoResult
import com.bellevik.live.model.events.LoginEvent
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.UserManager
import com.bellevik.live.wxapi.WXLoginResult
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.greenrobot.eventbus.EventBus
import java.util.TreeMap

/**
 * Sign-in by SMS code, one-key (carrier token) and WeChat, and binding a phone to a WeChat account.
 * Results reach the view through onAction: CODE_SENT, WECHAT_LOGIN, PHONE_LOGIN or WECHAT_NO_PHONE
 * (signed in with WeChat, but no phone bound yet). A finished bind is reported through showSuccess.
 * Failures are shown through showError.
 */
class GetPhoneCodePresenter(baseView: BaseView) : BasePresenter<BaseView>(baseView) {

    companion object {
        const val CODE_SENT = 201
        const val WECHAT_LOGIN = 202
        const val PHONE_LOGIN = 203
        const val WECHAT_NO_PHONE = 204
    }

    /**
     * Asks the server to text a code to phone; type is "login" or "bundle".
     */
    fun getCode(phone: String, type: String) {
        val params = TreeMap<String, Any>()
        params["phone"] = phone
        params["type"] = type
        requestData(apiServer.getPhoneCode(params), object : BaseObserver<BaseModel>(baseView, true) {
            override fun onSuccess(o: BaseModel?) {
                baseView.onAction(CODE_SENT, o)
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }

    fun codeLogin(phone: String, code: String) {
        val params = TreeMap<String, Any>()
        params["phone"] = phone
        params["code"] = code
        requestData(apiServer.codeLogin(params), LoginObserver(false))
    }

    fun oneKeyLogin(token: String) {
        val params = HttpParam()
        params["token"] = token
        requestData(apiServer.oneKeyLogin(params), LoginObserver(false))
    }

    /**
     * Opens WeChat for authorisation; the code comes back through WXEntryActivity and WXLoginResult.
     */
    fun toWeChatLogin() {
        WXLoginResult.registerListener(object : WXLoginResult.WXLoginListener {
            override fun onLoginSuccess(code: String) {
                weChatLogin(code)
            }

            override fun onLoginFailed(msg: String) {
                baseView.showError(msg)
            }
        })
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "bellevik"
        App.api.sendReq(req)
    }

    fun weChatLogin(code: String) {
        val params = TreeMap<String, Any>()
        params["code"] = code
        requestData(apiServer.weixinLogin(params), LoginObserver(true))
    }

    /**
     * Binds phone to the account signed in with WeChat.
     */
    fun bundlePhone(phone: String, code: String) {
        val params = HttpParam()
        params["phone"] = phone
        params["code"] = code
        requestData(apiServer.bundlePhone(params), object : BaseObserver<UserInfoResult>(baseView, true) {
            override fun onSuccess(o: UserInfoResult?) {
                // Binding a phone that already has an account moves the user into that account,
                // with a new session; the answer carries the account either way.
                if (o?.data != null) UserManager.manager.onPhoneLogin(o) else UserManager.manager.onBundlePhone(phone)
                baseView.showSuccess(o?.state?.msg)
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }

    /**
     * Stores the session of a sign-in answer and tells the view how to go on.
     */
    private inner class LoginObserver(private val weChat: Boolean) : BaseObserver<UserInfoResult>(baseView, true) {
        override fun onSuccess(o: UserInfoResult?) {
            val info = o?.data
            if (info == null || info.sessionId.isNullOrEmpty()) {
                baseView.showError(SERVER_DATA_ERROR)
                return
            }
            if (!weChat) {
                UserManager.manager.onPhoneLogin(o)
                baseView.onAction(PHONE_LOGIN, o)
            } else if (info.bunldePhone == 1 || !info.phone.isNullOrEmpty()) {
                UserManager.manager.onWeiXinLogin(o)
                baseView.onAction(WECHAT_LOGIN, o)
            } else {
                // Signed in, but a phone must be bound before the app can be used.
                UserManager.manager.onWeiXinLogin(o)
                baseView.onAction(WECHAT_NO_PHONE, o)
                return
            }
            EventBus.getDefault().post(LoginEvent(true))
        }

        override fun onError(msg: String) {
            baseView.showError(msg)
        }
    }
}
