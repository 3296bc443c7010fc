/*
 * Shows a bottom input sheet for sending a live-room chat message, with optional quick-reply
 * entries. Typed text is trimmed and sent through the send listener, while a tap on a quick entry
 * sends that entry's text unchanged. Both paths then clear the field, hide the keyboard and
 * dismiss. isShowQuick is read once in initData, so setQuickReply has to be called before that
 * runs.
 */
package com.bellevik.live.modules.live.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import kotlinx.android.synthetic.main.dialog_chat.*

/**
 * 直播间发言
 */
class LiveChatDialog : BaseDialogFragment(), View.OnClickListener {

    companion object {
        fun newInstance(): LiveChatDialog {
            return LiveChatDialog()
        }
    }

    private var onSendMsgListener: ((msg: String) -> Unit)? = null
    private var onDismissListener: (() -> Unit)? = null

    // Meant to be set before the view is created, normally through setQuickReply, though callers
    // can also assign it directly.
    var isShowQuick: Boolean = false

    fun setSendMsgListener(onSendMsgListener: (msg: String) -> Unit) {
        this.onSendMsgListener = onSendMsgListener
    }

    fun setDismissListener(onDismissListener: () -> Unit) {
        this.onDismissListener = onDismissListener
    }

    override fun getContentView(): Int {
        return R.layout.dialog_chat
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogStyle(): Int {
        return R.style.LiveChatDialogStyle
    }

    override fun initView(view: View) {
        // Posted so the focus and keyboard request run after the field is laid out and attached.
        // The send button state is set right away from whatever text is already there.
        et_message.post {
            et_message.requestFocus()
            val imm =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(
                et_message,
                InputMethodManager.SHOW_IMPLICIT
            )
        }
        tv_send.isEnabled = !TextUtils.isEmpty(et_message.text.toString().trim())
    }

    override fun initListener(view: View) {
        tv_quick1.setOnClickListener(this)
        tv_quick2.setOnClickListener(this)
        tv_quick3.setOnClickListener(this)
        et_message.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //ignore...
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Enabled only while the trimmed text is non-empty, so a message made only of
                // spaces keeps the button disabled.
                tv_send.isEnabled =
                    !TextUtils.isEmpty(et_message.text.toString().trim())
            }

            override fun afterTextChanged(s: Editable?) {
                //ignore...
            }
        })
        tv_send.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val msg = et_message.text.toString().trim()
                // The trimmed text is what gets sent, so "  hi " goes out as "hi".
                if (!TextUtils.isEmpty(msg)) {
                    onSendMsgListener?.invoke(msg)
                    et_message.setText("")
                    hideKeyboardFrom()
                    dismiss()
                }
            }
        })
    }

    override fun initData(view: View) {
        val flow: Flow? = flow_quick
        // Quick replies are shown or hidden only here, so changing isShowQuick after this has no
        // effect on the visible flow.
        flow?.visibility = if (isShowQuick) View.VISIBLE else View.GONE
    }

    fun setQuickReply(isShowQuick: Boolean) {
        this.isShowQuick = isShowQuick
    }

    // The dismiss listener runs whenever the dialog is dismissed (back key and outside taps too),
    // including after every send.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    private fun hideKeyboardFrom() {
        val imm =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    // Only the three quick views are registered with this listener. The tapped view's text is sent
    // exactly as shown, without trimming or an emptiness check.
    override fun onClick(v: View) {
        if (v is TextView) {
            onSendMsgListener?.invoke(v.text.toString())
            et_message.setText("")
            hideKeyboardFrom()
            dismiss()
        }
    }
}
