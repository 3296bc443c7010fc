/*
 * Collects a six-character invitation code and sends it to InvitationCodePresenter for checking.
 * The code can be typed into et_code, delivered by an InviteCodeEvent, or read from the clipboard.
 * Typed codes go through onClick and requestInviteCode. Event and clipboard codes are posted as
 * messages to handler, which submits at most one per hadHandleMsg cycle. The flag is set when a
 * message is handled and cleared by showError, onAction and the get-invite button, so a failed or
 * abandoned attempt lets the next message through. A successful check creates a file via
 * FileUtils, opens LoginActivity and finishes this screen.
 */
package com.bellevik.live.modules.activity

import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.bellevik.live.R
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.databinding.ActivityInvitationCodeBinding
import com.bellevik.live.listener.MyOnClickListener
import com.bellevik.live.model.events.InviteCodeEvent
import com.bellevik.live.modules.presenter.InvitationCodePresenter
import com.bellevik.live.modules.view.InvitationCodeView
import com.bellevik.live.utils.AppUtils
import com.bellevik.live.utils.FileUtils
import com.bellevik.live.utils.MiniAppHelper
import com.bellevik.live.utils.UmengUtil
import com.bellevik.live.utils.Utils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 邀请码页面
 */

class InvitationCodeActivity :
    BaseActivity<InvitationCodePresenter, ActivityInvitationCodeBinding>(), InvitationCodeView,
    View.OnClickListener, TextWatcher {

    override fun getViewBinding(): ActivityInvitationCodeBinding {
        return ActivityInvitationCodeBinding.inflate(layoutInflater)
    }

    override fun initData() {
        initTitle(R.drawable.iv_back, resources.getString(R.string.login_hs))
        // Clicks are wrapped in MyOnClickListener and routed back to onClick below. The submit
        // button starts unclickable until onTextChanged sees six characters.
        findViewById<TextView>(R.id.tv_post_code).setOnClickListener(MyOnClickListener(this))
        findViewById<TextView>(R.id.tv_user_agreement).setOnClickListener(MyOnClickListener(this))
        findViewById<TextView>(R.id.tv_privacy).setOnClickListener(MyOnClickListener(this))
        findViewById<EditText>(R.id.et_code).addTextChangedListener(this)
        findViewById<TextView>(R.id.tv_post_code).isClickable = false
        findViewById<TextView>(R.id.btn_get_invite).setOnClickListener(MyOnClickListener(this))
        AppUtils.checkAppUpdate(false)
    }

    override fun onCheckInvitationCodeSuccess() {
        showToast("邀请码验证成功")
        FileUtils.createFile()
        Utils.intenTo(this, LoginActivity::class.java)
        UmengUtil.onEvent("invite_code", "success")
        // Finishing removes this screen from the back stack, so Back from LoginActivity does not
        // return here.
        finish()
    }

    override fun showError(msg: String?) {
        // Clearing the flag after a failed check lets the next handler message submit a code
        // again, such as the delayed clipboard check on the next onResume.
        hadHandleMsg = false
        super.showError(msg)
        UmengUtil.onEvent("invite_code", "fail")
    }

    override fun createPresenter(): InvitationCodePresenter {
        return InvitationCodePresenter(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_post_code -> {
                var et = findViewById<EditText>(R.id.et_code)
                // The button becomes clickable at six or more characters, but requestInviteCode
                // still ignores anything that is not exactly six.
                requestInviteCode(et.text.toString())
            }

            R.id.tv_user_agreement -> {
                WebViewActivity.startWebActivity("https://store.app.example/#/serverinfo")
            }

            R.id.tv_privacy -> {
                WebViewActivity.startWebActivity("https://store.app.example/#/privacypolicy")
            }

            R.id.btn_get_invite -> {
                // Cleared before leaving, so the code that comes back through InviteCodeEvent is
                // not blocked by an earlier handled message.
                hadHandleMsg = false
                MiniAppHelper.jump2MiniAppGetInviteCode()
            }
        }
    }

    /**
     * This only triggers the handler. The handler submits the code held in msg.obj, or the
     * clipboard text when there is none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLaucheFromMiniApp(event: InviteCodeEvent?) {
        if (null != event) {
            event.inviteCode?.let {
                val msg = Message()
                msg.what = 1
                msg.obj = it
                handler.sendMessage(msg)
            }
        }
    }

    /**
     * Gate shared by handler and the error paths. It is true once a message has been handled and
     * false again after showError, onAction or the get-invite click.
     */
    var hadHandleMsg = false
    /**
     * Built with the no-argument Handler constructor during activity construction on the main
     * thread, so its messages run on the main looper.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if (!hadHandleMsg) {
                hadHandleMsg = true
                var joinGroupCode = msg?.obj as String?
                val text = joinGroupCode?.length
                // 优先使用消息携带的邀请码，否则从剪贴板读取邀请码
                var clipboardText = joinGroupCode ?: Utils.getClipboardText()
                // Example: the onResume message carries no obj, so joinGroupCode is null and the
                // clipboard text is used. If that is also null nothing is sent, though the flag
                // stays set.
                if (clipboardText != null) {
                    requestInviteCode(clipboardText)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume schedules a message with no obj after 600 ms, which makes the handler fall
        // back to the clipboard.
        handler.sendEmptyMessageDelayed(1, 600)

    }

    override fun onAction(actionId: Int, args: Any?) {
        super.onAction(actionId, args)
        // Any presenter action counts as a failed attempt: the flag is cleared and a fail event is
        // logged.
        hadHandleMsg = false
        UmengUtil.onEvent("invite_code", "fail")
    }

    fun requestInviteCode(str: String) {
        // Only an exact length of six is submitted; a five- or seven-character clipboard string is
        // dropped without feedback.
        if (str.length == 6) {
            var et = findViewById<EditText>(R.id.et_code)
            // Writing the code into et_code also fires onTextChanged, which enables and recolours
            // the submit button.
            et.setText(str)
            mPresenter.checkInvitationCode(str)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = s?.length
        if (text == null) {
            throw  NullPointerException()
        } else if (text < 6) {
            findViewById<TextView>(R.id.tv_post_code).isClickable = false
            findViewById<TextView>(R.id.tv_post_code).setTextColor(Color.parseColor("#999999"))
            findViewById<TextView>(R.id.tv_post_code).setBackgroundResource(R.drawable.shape_invitation_code_bg)
        } else {
            findViewById<TextView>(R.id.tv_post_code).isClickable = true
            findViewById<TextView>(R.id.tv_post_code).setTextColor(Color.parseColor("#FFFFFF"))
            findViewById<TextView>(R.id.tv_post_code).setBackgroundResource(R.drawable.shape_invitation_code_red)
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
}
