/*
 * Wraps the phone-number one-tap login SDK so a caller gets a token through its own Listener.
 * Building an instance creates the SDK helper with one token callback, starts a pre-fetch that
 * reports through this class's own onTokenSuccess/onTokenFailed, and then applies the auth page
 * UI. vendorFlag holds the pre-fetch outcome, and onOneKeyLoginAuth reads it before asking for a
 * token. Every token result, success or failure, is parsed from JSON and routed through
 * disposeUMTokenRet, which decides whether to pass the token on, leave the page open, or fall back
 * to phone-number login.
 */
package com.bellevik.live.utils.umverify

import android.content.pm.ActivityInfo
import android.os.Build
import android.view.Gravity
import android.view.View
import com.google.gson.Gson
import com.bellevik.live.R
import com.bellevik.live.app.App
import com.bellevik.live.config.Common
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.log.Log
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMPreLoginResultListener
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet
import com.umeng.umverify.view.UMAbstractPnsViewDelegate
import com.umeng.umverify.view.UMAuthRegisterXmlConfig
import com.umeng.umverify.view.UMAuthUIConfig

class HSVerifyHelper(private val mListener: Listener): UMPreLoginResultListener {
    private val log = Log("${this.javaClass.simpleName}")
    /**
     * The same listener is passed to getInstance and setAuthListener. Both callbacks parse the raw
     * JSON string the same way, so failures also reach disposeUMTokenRet and are sorted by their
     * code.
     */
    private val tokenListener: UMTokenResultListener = object : UMTokenResultListener {
        override fun onTokenSuccess(ret: String) {
            log.d("onTokenSuccess:$ret")
            val tokenRet: UMTokenRet = Gson().fromJson(ret, UMTokenRet::class.java)
            disposeUMTokenRet(tokenRet)
        }

        override fun onTokenFailed(ret: String) {
            log.e("onTokenFailed:$ret")
            val tokenRet: UMTokenRet = Gson().fromJson(ret, UMTokenRet::class.java)
            disposeUMTokenRet(tokenRet)
        }
    }
    /**
     * Tri-state: null while the pre-fetch has not answered, true after it succeeded, false after
     * it failed. Only false blocks onOneKeyLoginAuth.
     */
    private var vendorFlag: Boolean? = null
    private var verifyHelper: UMVerifyHelper = UMVerifyHelper.getInstance(App.getContext(), tokenListener).apply {
        setAuthSDKInfo(Common.UMENG_SECRET)
        setAuthListener(tokenListener)
        setLoggerEnable(false)
        // 1000 * 60 * 60 evaluates to 3,600,000. Passing this as the pre-fetch listener is what
        // sets vendorFlag.
        accelerateLoginPage(1000 * 60 * 60, this@HSVerifyHelper)
    }

    /**
     * Runs after the property initializers, so verifyHelper already exists when the UI config is
     * applied to it.
     */
    init {
        setAuthUIConfig()
    }

    /**
     * Returns false without calling the SDK once the pre-fetch has failed. Otherwise it returns
     * the environment check, and asks for a token with 5000 as the timeout argument only when that
     * check passes. The token then arrives later through tokenListener.
     */
    fun onOneKeyLoginAuth(): Boolean {
        if (vendorFlag != null && !vendorFlag!!) {
            log.d("预取号已经失败，换其他方式登录")
            return false
        }
        val checkEnvAvailable = verifyHelper.checkEnvAvailable()
        if (checkEnvAvailable) {
            verifyHelper.getLoginToken(App.getContext(), 5000)
        } else {
            log.d("当前网络不支持，请检测蜂窝网络后重试")
        }
        return checkEnvAvailable

    }

    private fun setAuthUIConfig() {
        // API 26 uses the BEHIND orientation instead of sensor portrait
        var screen = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screen = ActivityInfo.SCREEN_ORIENTATION_BEHIND
        }
        this.verifyHelper.setAuthUIConfig(
            UMAuthUIConfig
                .Builder()
                .setNavColor(App.getContext().resources.getColor(R.color.white))
                .setNavReturnImgPath("iv_back")
                .setNavText("")
                .setNumFieldOffsetY(120)
                .setSloganOffsetY(160)
                .setSloganTextColor(App.getContext().resources.getColor(R.color.black_666666))
                .setSloganTextSize(14)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnBackgroundPath("shape_login_red")
                .setLogBtnTextSize(18)
                .setLogBtnTextColor(App.getContext().resources.getColor(R.color.white))
                .setLogBtnMarginLeftAndRight(25)
                .setLogBtnHeight(50)
                .setLogBtnOffsetY(240)
                .setLightColor(true)
                .setPrivacyOffsetY_B(10)
                .setPrivacyTextSize(12)
                .setPrivacyMargin(48)
                .setPrivacyBefore("我已阅读并同意")
                .setAppPrivacyOne(" 红松用户协议 ", Common.getPandaUrl("userAgreement"))
                .setAppPrivacyTwo(" 隐私条款 ", Common.getPandaUrl("privateAgreement"))
                .setAppPrivacyColor(
                    App.getContext().resources.getColor(R.color.black_666666),
                    App.getContext().resources.getColor(R.color.blue_5C8CB9)
                )
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setProtocolGravity(Gravity.CENTER_VERTICAL)
                .setSwitchAccHidden(true)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setScreenOrientation(screen)
                .create()
        )
        // Adds a custom layout to the auth page whose tv_other_phone_login view opens the phone
        // login screen instead of one-tap login.
        this.verifyHelper.addAuthRegisterXmlConfig(
            UMAuthRegisterXmlConfig
                .Builder()
                .setLayout(R.layout.layout_other_login_way, object : UMAbstractPnsViewDelegate() {
                    override fun onViewCreated(view: View) {
                        findViewById(R.id.tv_other_phone_login).setOnClickListener {
                            RouterManager.toPhoneLoginAndBindingActivity()
                        }}
                }).build()
        )
    }

    /**
     * Pre-fetch callback, distinct from the token listener's method of the same name.
     */
    override fun onTokenSuccess(vendor: String) {
        vendorFlag = true
        log.d("预取号成功：运营商是--->$vendor")
    }

    override fun onTokenFailed(vendor: String, ret: String) {
        vendorFlag = false
        log.e("预取号失败：运营商是--->" + vendor + "失败原因是：----->" + ret)
    }

    /**
     * onHideLoading fires for every result before the code is checked. 600000 hands the token on
     * and then closes the page. 600001 and 700000 return early, so the loading state and the auth
     * page are left as they are. Any other code shows msg, opens phone login and closes the page.
     */
    private fun disposeUMTokenRet(tokenRet: UMTokenRet) {
        mListener.onHideLoading()
        when (tokenRet.code) {
            "600000"    -> mListener.onTokenSuccess(tokenRet.token)
            "600001"    -> return
            "700000"    -> return
            else        -> {
                ToastUtil.showToast(tokenRet.msg)
                RouterManager.toPhoneLoginAndBindingActivity()
            }
        }
        verifyHelper.hideLoginLoading()
        verifyHelper.quitLoginPage()
    }

    /**
     * onHideLoading is called on every token result; onTokenSuccess is called only for code
     * 600000, and its token may be null.
     */
    interface Listener {
        fun onHideLoading()
        fun onTokenSuccess(token: String?)
    }
}
