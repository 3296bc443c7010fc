/*
 * Shows the launch screen, asks the presenter for the app configuration, then routes to the main
 * screen or to login. initData may record an analytics click and then calls mPresenter.config().
 * Results come back through onAction as numeric codes: 200 carries the config data, -1 an error
 * message, and 202 and 203 go straight to the main screen. On an error, a cached app config lets
 * navigation go ahead. Without one, a retry button recreates the activity, which requests the
 * configuration again.
 */
package com.bellevik.live.modules.main.common.activity

import android.app.AlertDialog
import android.os.Handler
import android.os.Message
import android.view.View
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.ActivitySplashBinding
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.model.ConfigBean
import com.bellevik.live.modules.main.common.mvp.presenter.SplashPresenter
import com.bellevik.live.utils.PermissionUtil
import com.bellevik.live.utils.SharePreferenceUtil
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.Utils
import com.bellevik.live.utils.shence.SensorsUtil
import com.bellevik.live.visible

class SplashActivity : BaseActivity<SplashPresenter, ActivitySplashBinding>() {

    override fun getViewBinding() = ActivitySplashBinding.inflate(layoutInflater)

    override fun createPresenter() = SplashPresenter(this as BaseView)


    override fun onResume() {
        super.onResume()
        //设置SplashActivity的状态栏背景为透明
        setStatusBar(0x00ffffff)
    }

    override fun initData() {
        intent?.let {
            // The click event is recorded only when the extra exists and is non-empty. A null
            // intent or a missing extra skips it.
            it.getStringExtra("from")?.let { fromType ->
                if (fromType.isNotEmpty()) {
                    SensorsUtil.touchClickEvent("click_system_bar_splash")
                }
            }
        }

        mPresenter.config()
    }

    override fun onAction(what: Int, objData: Any?) {
        // Result codes not listed here are ignored, and the splash stays on screen.
        when (what) {
            -1 -> {
                // A payload that is not a String, including null, is shown as an empty message.
                if (objData is String) {
                    showError(objData)
                } else {
                    showError("")
                }
            }

            200 -> {
                // The cast is nullable, so a null payload reaches onConfigResult and is reported
                // as a failure. A payload of any other type throws ClassCastException.
                val data = objData as ConfigBean.DataBean?
                onConfigResult(data)
            }
            202 -> {
                Utils.loginToMain(this)
                finish()
            }
            // This code is handled exactly like 202.
            203 -> {
                Utils.loginToMain(this)
                finish()
            }
        }
    }

    override fun showError(msg: String?) {
        super.showError(msg)
        // With no cached config the app cannot continue, so the retry button recreates the
        // activity and reruns initData. With a cached config, the error is not fatal and
        // navigation continues.
        if (SharePreferenceUtil.getAppConfig() == null) {
            viewBinding.btnError.visible()
            viewBinding.btnError.setOnClickListener(MyOnClickListener(View.OnClickListener {
                recreate()
            }))
        } else {
            jumpActivity()
            finish()
        }
    }

    /**
     * 配置参数
     */
    private fun onConfigResult(data: ConfigBean.DataBean?) {
        if (null == data) {
            showError("请求失败，请重试")
            return
        }
        // The auth choice is saved before the delayed navigation, so it is stored even though this
        // activity finishes right after.
        SharePreferenceUtil.saveLoginAuthChoice(data.auth)
        // The Handler uses the calling thread's looper and fires after 10 ms. removeMessages(1)
        // drops any other pending message 1, so the jump and finish happen once per handled
        // message.
        object : Handler() {
            override fun handleMessage(msg: Message) {
                removeMessages(1)
                jumpActivity()
                finish()
            }
        }.sendEmptyMessageDelayed(1, 10)
    }

    private fun jumpActivity() {
        // Login state alone picks the destination: main screen when logged in, LoginActivity
        // otherwise.
        if (UserManager.getManager().isLogin) {
            Utils.intenToMain(this)
        } else {
            Utils.intenTo(this, LoginActivity::class.java)
        }
    }

    /**
     * Both buttons finish the splash. The positive button first opens the permission settings
     * through PermissionUtil.
     */
    private fun showPermissionDialog(content: String) {
        val alertDialog = AlertDialog.Builder(this).apply {
            setTitle("温馨提示")
            setMessage(content)
            setPositiveButton("确定") { _, _ ->
                PermissionUtil.gotoPermission(this@SplashActivity)
                finish()
            }
            setNegativeButton("取消") { _, _ ->
                finish()
            }
        }
        alertDialog.show()
    }


}
