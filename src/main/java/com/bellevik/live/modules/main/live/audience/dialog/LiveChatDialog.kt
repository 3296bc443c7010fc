/*
 * A bottom chat input dialog that hands typed or quick-reply text to a caller-supplied callback.
 * Once the view is laid out it focuses the message field and raises the keyboard. A text watcher
 * keeps the send button enabled only while the trimmed text is non-empty. The send button and the
 * three quick-reply views all follow the same steps: invoke the send callback, clear the field,
 * hide the keyboard and dismiss. Callers should set the listeners and call setQuickReply before
 * the views are initialised, because initData reads isShowQuick only when it runs.
 */
package com.bellevik.live.modules.main.live.audience.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * @description 直播间聊天弹框
 */
class LiveChatDialog : BaseDialogFragment(), View.OnClickListener {

    /**
     * Read only in initData to show or hide the quick-reply row, so changing it after that has no
     * visible effect.
     */
    var isShowQuick = false

    private var onSendMsgListener: ((content: String) -> Unit)? = null
    private var onDismissListener: (() -> Unit)? = null

    fun setSendMsgListener(onSendMsgListener: (content: String) -> Unit) {
        this.onSendMsgListener = onSendMsgListener
    }

    fun setDismissListener(onDismissListener: () -> Unit) {
        this.onDismissListener = onDismissListener
    }

    companion object {
        fun newInstance(): LiveChatDialog {
            return LiveChatDialog()
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_chat
    }

    override fun getDialogStyle(): Int {
        return R.style.LiveChatDialogStyle
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initView(view: View) {
        // Posting defers the focus and keyboard request until the EditText is attached and laid
        // out; an immediate showSoftInput on an unfocused view may be ignored.
        requireView().findViewById<EditText>(R.id.et_message).post(object : Runnable {
            override fun run() {
                requireView().findViewById<EditText>(R.id.et_message).requestFocus()
                //调用系统输入法
                val inputManager =
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(
                    requireView().findViewById<EditText>(R.id.et_message),
                    InputMethodManager.SHOW_IMPLICIT
                )
            }

        })
        // Sets the initial button state from any existing text, so a field holding only "  "
        // starts with send disabled.
        val tvSend = requireView().findViewById<TextView>(R.id.tv_send)
        val contentStr = requireView().findViewById<EditText>(R.id.et_message).text.toString()
        tvSend.isEnabled = !TextUtils.isEmpty(contentStr.trim())
    }

    override fun initListener(view: View) {
        requireView().findViewById<TextView>(R.id.tv_quick1).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_quick2).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_quick3).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.et_message)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Reads the EditText itself rather than s, so whitespace-only input such as "   "
                // trims to empty and keeps send disabled.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val tvSend = requireView().findViewById<TextView>(R.id.tv_send)
                    val contentStr =
                        requireView().findViewById<EditText>(R.id.et_message).text.toString()
                    tvSend.isEnabled = !TextUtils.isEmpty(contentStr.trim())
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
        requireView().findViewById<TextView>(R.id.tv_send).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                val contentStr =
                    requireView().findViewById<EditText>(R.id.et_message).text.toString()
                // The check is repeated on click, and the trimmed text is what is sent: "  hi " is
                // delivered as "hi".
                if (!TextUtils.isEmpty(contentStr.trim())) {
                    onSendMsgListener?.invoke(contentStr.trim())
                    // The field is cleared before dismissing, so it is empty if this same instance
                    // is shown again.
                    requireView().findViewById<EditText>(R.id.et_message).setText("")
                    hideKeyboardFrom()
                    dismiss()
                }
                // Click tracking runs whether or not anything was sent.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
    }

    override fun initData(view: View) {
        val flowQuick = requireView().findViewById<Flow>(R.id.flow_quick)
        flowQuick?.visibility = if (isShowQuick) View.VISIBLE else View.GONE
    }

    fun setQuickReply(isShowQuick: Boolean) {
        this.isShowQuick = isShowQuick
    }

    /**
     * Runs for every way the dialog closes, including the dismiss that follows a send.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    /**
     * Shared by the three quick-reply views; their label is sent as is, without the trim or blank
     * check the send button applies.
     */
    override fun onClick(v: View) {
        if (v is TextView) {
            onSendMsgListener?.invoke(v.text.toString())
            requireView().findViewById<EditText>(R.id.et_message).setText("")
            hideKeyboardFrom()
            dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Uses the fragment view's window token, so it has an effect only while that view is attached.
     */
    private fun hideKeyboardFrom() {
        val inputManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(
            view?.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

}
