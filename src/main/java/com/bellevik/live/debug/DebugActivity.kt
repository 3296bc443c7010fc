/*
 * Debug screen that lets a tester switch the backend environment, delete the current user's server
 * data, and open a hybrid demo page or any typed web address. A change in the environment
 * RadioGroup reaches EnvCheckedChangeListener, which calls back into setEvn to save the choice and
 * rewrite the Common host fields, then clears web storage and restarts the app. setEvn also
 * refreshes the label that shows the active API host. Every click handler reports the click to the
 * Sensors analytics helper on each of its exit paths.
 */
package com.bellevik.live.debug

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView

import com.bellevik.live.R
import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BaseViewActivity
import com.bellevik.live.config.Common
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.modules.main.common.activity.LoginActivity
import com.bellevik.live.modules.main.common.activity.WebViewActivity
import com.bellevik.live.net.ApiRetrofit
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.SharePreferenceUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.Utils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.jetbrains.anko.toast

class DebugActivity : BaseViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug)
        initTitleWithBack("Debug页面")
        initEnv()
        initClick()
    }

   /**
    * Saves the environment name first and toasts whether saving succeeded, then sets the three
    * Common hosts for "debug", "beta" or "api" and checks the matching radio button. Any other
    * name is still saved, but it leaves the hosts and the radio selection unchanged. Internal
    * visibility lets the listener in this package call it.
    */
   internal fun setEvn(str: String) {
        ToastUtil.showToast(" 保存环境：$str ${if (SharePreferenceUtil.saveEvn(str)) "成功" else "失败"}")
        when (str) {
            "debug" -> {
                Common.API_HOST = "http://dev.live-app.example"
                Common.H5_HOST = "https://h5dev.live-app.example"
                Common.MOBILE_HOST = "https://mobiledev.live-app.example"
                (findViewById<View>(R.id.evn_switch) as RadioGroup).check(R.id.evn_dev)
            }
            "beta" -> {
                Common.API_HOST = "https://beta.live-app.example"
                Common.H5_HOST = "https://h5beta.live-app.example"
                Common.MOBILE_HOST = "https://mobilebeta.live-app.example"
                (findViewById<View>(R.id.evn_switch) as RadioGroup).check(R.id.evn_beta)
            }
            "api" -> {
                Common.API_HOST = "https://api.live-app.example"
                Common.H5_HOST = "https://h5.live-app.example"
                Common.MOBILE_HOST = "https://mobile.live-app.example"
                (findViewById<View>(R.id.evn_switch) as RadioGroup).check(R.id.evn_api)
            }
           else -> {
           }
        }
        // Runs for every name, unknown ones included, so the label always shows whichever API host
        // Common now holds.
        val view = findViewById<View>(R.id.name_env) as TextView
        view.text = "切换环境需要重新登录!!!\n当前环境API HOST：" + Common.API_HOST
    }


    private fun initClick() {
        findViewById<Button>(R.id.btn_clear_user).setOnClickListener { view ->
            AlertDialog.Builder(context)
                    .setTitle(getString(R.string.dialog_hint))
                    .setMessage("确定删除当前用户吗？")
                    .setPositiveButton("确定") { dialog, which ->
                        if (!UserManager.getManager().isLogin) {
                            // The click is tracked here because the early return skips the
                            // tracking call at the end of the positive-button handler.
                            showToast("请先登录")
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                            return@setPositiveButton
                        }
                        // An empty HttpParam is sent, and this code adds no user id to it.
                        val params = HttpParam()
                        // Work runs on the io scheduler and results are delivered on the main
                        // thread, so the toasts and navigation in the observer run on the UI
                        // thread.
                        ApiRetrofit.getInstance().apiServer.clearUserInfoByUserId(params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(object : BaseObserver<BaseModel>(null, false) {
                                    // On success the user is sent to LoginActivity and this screen
                                    // is finished, so it does not stay behind the login screen.
                                    override fun onSuccess(model: BaseModel) {
                                        showToast("删除成功")
                                        Utils.intenTo(this@DebugActivity, LoginActivity::class.java)
                                        finish()
                                    }

                                    override fun onError(msg: String) {
                                        showToast("删除失败")
                                    }
                                })
                        // Runs right after subscribing, without waiting for the response.
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                    }
                    .setNegativeButton("取消") { dialog, which -> SensorsDataAutoTrackHelper.trackDialog(dialog, which) }.show()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // This button only reports the click and navigates nowhere.
        findViewById<Button>(R.id.jump_group).setOnClickListener { view ->

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // Opens the hybrid "BridgeDemo" page, whose URL Common builds, through the router's DS web
        // view.
        findViewById<Button>(R.id.zefeng_debug).setOnClickListener { view ->
            RouterManager.toDSWebView(Common.getHybridUrl("BridgeDemo"))
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The input is read twice. isEmpty rejects only an empty field, so text made only of
        // spaces is passed on as a URL.
        findViewById<Button>(R.id.jump_web).setOnClickListener { view ->
            if (findViewById<EditText>(R.id.input).text.toString().isEmpty()) {
                toast("请输入链接")
            } else {
                WebViewActivity.startWebActivity(findViewById<EditText>(R.id.input).text.toString())
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }


    private fun initEnv() {
        // The listener holds this activity so it can call setEvn and restart the app.
        findViewById<RadioGroup>(R.id.evn_switch).setOnCheckedChangeListener(EnvCheckedChangeListener(this))
    }

    companion object {

        /**
         * JvmStatic makes show callable from Java as DebugActivity.show(activity), without going
         * through Companion.
         */
        @JvmStatic
        fun show(activity: Activity) {
            activity.startActivity(Intent(activity, DebugActivity::class.java))
        }

        fun initApiEvn() {

        }
    }

}
