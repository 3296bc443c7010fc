/*
 * Acts as the launch screen: it requests storage permissions, fetches configuration through
 * SplashPresenter once they are granted, then routes the user. After getConfigResult it waits 1.5
 * seconds on configHandler, saves the login auth choice and calls intenTo. intenTo clears an
 * invalid session and opens the invitation, main or login screen before finishing. onDestroy
 * removes the pending message so no navigation happens after the activity is gone. A denied
 * permission shows a dialog whose buttons both finish the activity, and a config error shows a
 * retry button that recreates it.
 */
package com.bellevik.live.modules.activity

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Handler
import android.os.Message
import android.view.View

import com.bellevik.live.base.BaseActivity
import com.bellevik.live.databinding.ActivitySplashBinding
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.manager.SessionManager
import com.bellevik.live.model.ConfigBean
import com.bellevik.live.modules.presenter.SplashPresenter
import com.bellevik.live.modules.view.SplashView
import com.bellevik.live.utils.PermissionUtil
import com.bellevik.live.utils.StorageUtil
import com.bellevik.live.utils.Utils

class SplashActivity : BaseActivity<SplashPresenter, ActivitySplashBinding>(), SplashView {

    /**
     * Holds the delayed-navigation handler so onDestroy can cancel its pending message.
     */
    private var configHandler: Handler? = null

    override fun createPresenter(): SplashPresenter {
        return SplashPresenter(this)
    }

    override fun getViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // requestEachCombined emits one result for both permissions together, so getConfig or the
        // dialog runs once overall. If the request itself errors, the splash
        // closes.
        getRxPermission()
            .requestEachCombined(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE

            )
            .subscribe(
                { mPermission ->
                    if (mPermission.granted) {
                        mPresenter.getConfig()
                    } else {
                        // Both branches show the same dialog, so a denial with or without
                        // rationale leads to the settings prompt.
                        if (mPermission.shouldShowRequestPermissionRationale) {
                            setPermissionDialog()
                        } else {
                            setPermissionDialog()
                        }
                    }
                },
                {
                    finish()
                }
            )
    }

    override fun showError(msg: String?) {
        super.showError(msg)
        viewBinding.btnError.visibility = View.VISIBLE
        viewBinding.btnError.setOnClickListener(MyOnClickListener {
            // Recreating reruns initData, which repeats the permission request and the config
            // fetch.
            recreate()
        })
    }

    override fun getConfigResult(data: ConfigBean.DataBean) {
        val mHandler = object : Handler() {
            override fun handleMessage(msg: Message?) {
                super.handleMessage(msg)
                // Saved before intenTo, so the choice is already in storage when the next screen
                // starts.
                StorageUtil.saveLoginAuthChoice(data.auth)
                intenTo(data)
            }
        }
        configHandler = mHandler
        // Routing happens 1500 ms after the config arrives, unless onDestroy removes the message
        // first.
        mHandler.sendEmptyMessageDelayed(1, 1500)
    }

    override fun onDestroy() {
        configHandler?.removeCallbacksAndMessages(null)
        configHandler = null
        super.onDestroy()
    }

    private fun setPermissionDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("温馨提示")
        builder.setMessage("请设置您的存储权限！")
        builder.setPositiveButton("确定",
            DialogInterface.OnClickListener
            { dialog, which ->
                PermissionUtil.gotoPermission(this)
                finish()
            })
        builder.setNegativeButton("取消") { dialog, which -> finish() }
        builder.show()
    }

    private fun intenTo(configBean: ConfigBean.DataBean) {
        // Runs before the isLogin check below, so a session logged out here is routed to
        // LoginActivity instead of main.
        checkInvalidSessionClear()
        // The invitation screen takes precedence over the login state when the config enables
        // invites and SessionManager still needs it shown.
        if (configBean.isOpenInvite && SessionManager.needShowInvite()) {
            Utils.intenTo(this, InvitationCodeActivity::class.java)
        } else {
            if (SessionManager.getInstance().isLogin) {
                Utils.loginToMain(this)
            } else {
                Utils.intenTo(this, LoginActivity::class.java)
            }
        }
        // Finishing in every branch keeps the splash off the back stack.
        finish()
    }

    /**
     * 登录状态下，isBundlePhone 为 false，或 isCompleteGuide 为 true 时清除登录状态
     */
    private fun checkInvalidSessionClear(){
        if (SessionManager.getInstance().isLogin &&
            (!SessionManager.getInstance().sessionModel.isBundlePhone || SessionManager.getInstance().sessionModel.isCompleteGuide))
        {
            SessionManager.getInstance().logout()
        }
    }
}
