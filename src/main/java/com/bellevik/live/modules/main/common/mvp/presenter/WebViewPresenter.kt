/*
 * Runs two flows for a web page screen: binding a WeChat account, and a face verification check
 * tied to an identity order. For WeChat, toWeChatLogin sends an auth request through App.api and
 * registers a listener that passes the returned code to bindingWeChat. bindingWeChat posts the
 * code to the server, updates UserManager and then tells the view. For identity, requestIdentity
 * posts the person's details to get an order bean, builds the face SDK input from it, and starts
 * verification once the SDK login succeeds. Every SDK outcome, including a failed SDK login, ends
 * in getIdentityResult, which reports to the server and then finishes the activity, loads a URL or
 * shows a failure toast.
 */
package com.bellevik.live.modules.main.common.mvp.presenter

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import com.bellevik.live.app.App
import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.model.FaceOrderBean
import com.bellevik.live.model.UserInfoResult
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.common.activity.WebViewActivity
import com.bellevik.live.modules.main.common.mvp.contract.WebViewContract
import com.bellevik.live.net.HttpParam
import com.bellevik.live.net.RequestParams
import com.bellevik.live.utils.RequestUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UserManager
import com.bellevik.live.wxapi.WXLoginResult
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.webank.facelight.contants.WbFaceError
import com.webank.facelight.contants.WbFaceVerifyResult
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener
import com.webank.facelight.tools.WbCloudFaceVerifySdk
import com.webank.facelight.ui.FaceVerifyStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class WebViewPresenter(baseView: WebViewContract) : BasePresenter<WebViewContract>(baseView) {
    /**
     * SUCCESS and FAIL are the values sent as "code" to getIdentityResult. getIdentityResult
     * compares against SUCCESS to choose both the fields it sends and the UI path it takes
     * afterwards.
     */
    val SUCCESS = "0"
    val FAIL = "1"


    /**
     * The auth request is sent first and the listener registered after it. A success code goes
     * straight to bindingWeChat, while a failure only shows the error string as a toast.
     */
    fun toWeChatLogin() {
        val payReq = SendAuth.Req()
        payReq.scope = "snsapi_userinfo"
        payReq.state = "bellevik"
        App.api.sendReq(payReq)
        WXLoginResult.registerListener(object : WXLoginResult.WXLoginListener {
            override fun onLoginSuccess(code: String) {
                bindingWeChat(code)
            }

            override fun onLoginFailed(error: String) {
                ToastUtil.showToast(error)
            }

        })
    }

    fun bindingWeChat(code: String) {
        val params = HttpParam()
        params["code"] = code
        // The request runs on the io scheduler and delivers its result on the main thread. Its
        // disposable is handed to addComDisposable so the presenter can dispose of it with its
        // other subscriptions.
        val disposable = apiServer.bindingWeChat(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<UserInfoResult>(baseView, true) {
                    override fun onError(msg: String) {
                        baseView.showError(msg)
                    }

                    override fun onSuccess(t: UserInfoResult?) {
                        // A success response with a null body or null data is shown as
                        // SERVER_DATA_ERROR, not as a success. Otherwise the user is logged in
                        // through UserManager, marked as bound to WeChat, and only then is the
                        // view notified.
                        if (t != null && t.data != null) {
                            UserManager.getManager().onWeiXinLogin(t)
                            UserManager.getManager().onBundleWeChat()
                            baseView.onWeChatBindingSuccess()
                        } else {
                            baseView.showError(SERVER_DATA_ERROR)
                        }

                    }

                })
        addComDisposable(disposable)
    }

    /**
     * 活体检测
     * 先获取 orderNo 和 sign
     */
    fun requestIdentity(mActivity: Activity, bizType: String, url: String, idNo: String, name: String, phone: String) {
        val requestParams = RequestParams()
        // The fields are only added when RequestParams exposes a non-null data map.
        requestParams.data?.apply {
            put("bizType", bizType)
            put("idNo", idNo)
            put("name", name)
            put("phone", phone)
        }
        val body = RequestUtil.getRequestBody(requestParams)
        requestData(apiServer.startIdentity(body), object : BaseObserver<BaseDataModel<FaceOrderBean>>(baseView, false) {
            override fun onSuccess(data: BaseDataModel<FaceOrderBean>?) {
                // If the response or its data is null, nothing further happens: no error is shown
                // and the face SDK is never started.
                data?.let {
                    it.data?.let { bean ->
                        val bundle = Bundle()
                        // A bean type of 1 selects REFLECTION mode, and any other value selects
                        // ACT. The bean's agreementNo is later reported as the orderNo.
                        val inputData = WbCloudFaceVerifySdk.InputData(bean.faceId, bean.agreementNo, bean.openApiAppId, bean.openApiAppVersion,
                                bean.openApiNonce, bean.userId, bean.openApiSign, if (bean.type == 1)
                            FaceVerifyStatus.Mode.REFLECTION
                        else
                            FaceVerifyStatus.Mode.ACT, bean.keyLicence)
                        bundle.putSerializable("inputData", inputData);
                        bundle.putBoolean("showSuccessPage", false); // 是否展示成功页，false 为不展示
                        bundle.putBoolean("showFailPage", true);
                        bundle.putString("colorMode", "black");
                        bundle.putString("customerTipsInLive", "扫描人脸后与您身份证进行对比");
                        bundle.putInt("uiType", 0);
                        bundle.putString("compareType", "idCard");
                        bundle.putBoolean("videoUpload", false);
                        bundle.putBoolean("videoCheck", false);
                        bundle.putBoolean("enableCloseEyes", true);
                        bundle.putBoolean("playVoice", true);
                        // Verification can only start after initSdk has logged in with this
                        // bundle. For that reason startWbFaceVeirifySdk is called only from
                        // onLoginSuccess.
                        WbCloudFaceVerifySdk.getInstance().initSdk(mActivity, bundle, object : WbCloudFaceVeirfyLoginListner {
                            override fun onLoginSuccess() {
                                WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(mActivity, object : WbCloudFaceVeirfyResultListener {
                                    override fun onFinish(result: WbFaceVerifyResult?) {
                                        // A null result is reported as FAIL, the same as a result
                                        // whose isSuccess is false.
                                        if (result != null && result.isSuccess) {
                                            getIdentityResult(mActivity, SUCCESS, url, bean.agreementNo, result, null)
                                        } else {
                                            getIdentityResult(mActivity, FAIL, url, bean.agreementNo, result, null)
                                        }
                                    }
                                })
                            }

                            override fun onLoginFailed(wbFaceError: WbFaceError) {
                                // A failed SDK login sends no result, so getIdentityResult takes
                                // its failure message from wbFaceError instead.
                                getIdentityResult(mActivity, FAIL, url, bean.agreementNo, null, wbFaceError)
                            }

                        })
                    }
                }
            }

            override fun onError(msg: String) {
                baseView?.showError(msg)
            }

        })
    }

    /**
     * 活体认证结果
     */
    fun getIdentityResult(mActivity: Activity, code: String, url: String?, orderNo: String, result: WbFaceVerifyResult?, wbFaceError: WbFaceError?) {
        // With SUCCESS, the live rate, similarity and user image from result are sent. With any
        // other code, msg comes from result's error reason, and a non-null wbFaceError then writes
        // its own reason under the same key.
        val requestParams = RequestParams()
        requestParams.data?.apply {
            put("code", code)
            put("orderNo", orderNo)
            if (code == SUCCESS) {
                result?.apply {
                    put("liveRate", liveRate)
                    put("similarity", similarity)
                    put("userImageString", userImageString)
                }
            } else {
                result?.apply {
                    put("msg", error.reason)
                }
                wbFaceError?.apply {
                    put("msg", reason)
                }
            }
        }
        val body = RequestUtil.getRequestBody(requestParams)
        requestData(apiServer.getIdentityResult(body), object : BaseObserver<BaseModel>(baseView, true) {
            override fun onSuccess(data: BaseModel?) {
                // The branch is chosen by the code passed in, not by the server's reply. A server
                // success after a FAIL code still ends in a failure toast.
                if (code == SUCCESS) {
                    ToastUtil.showToast("认证成功")
                    // With a null or empty url, a REALNAME_VERIFY_SUCCESS event is posted and the
                    // activity is finished. Otherwise the given activity must be a
                    // WebViewActivity, because the cast is needed to load the url.
                    if (TextUtils.isEmpty(url)) {
                        EventBus.getDefault().post(ClickEvent(ClickEvent.Type.REALNAME_VERIFY_SUCCESS, null, null))
                        mActivity.finish()
                    } else {
                        (mActivity as WebViewActivity).loadUrl(url)
                    }
                } else {
                    result?.apply {
                        ToastUtil.showToast("认证失败，" + error?.reason)
                    }
                    wbFaceError?.apply {
                        ToastUtil.showToast("认证失败，" + wbFaceError.reason)
                    }
                }
            }

            // A failed report request also shows a failure toast, even when the face check itself
            // succeeded.
            override fun onError(msg: String) {
                ToastUtil.showToast("认证失败，$msg")
            }

        })
    }

}
