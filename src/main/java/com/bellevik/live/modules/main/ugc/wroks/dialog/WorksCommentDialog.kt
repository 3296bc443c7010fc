/*
 * A bottom-anchored input sheet for writing a comment on a work, or a reply to an existing
 * comment. The reply target is set with replyComment and read in initData to choose the hint. The
 * send button stays enabled only while the trimmed text is non-empty. Sending passes the text and
 * that target to onSendMsgListener, clears the field, hides the keyboard and dismisses. Every
 * dismissal then fires onDismissListener.
 */
package com.bellevik.live.modules.main.ugc.wroks.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager

import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.DialogWorksCommentBinding
import com.bellevik.live.model.WorksCommentModel

class WorksCommentDialog : BaseDialogFragmentV2<BasePresenter<BaseView>, DialogWorksCommentBinding>() {
    var onSendMsgListener: ((String, WorksCommentModel?) -> Unit)? = null
    var onDismissListener: (() -> Unit)? = null
    /**
     * The comment being replied to. It is null for a top-level comment and is passed back
     * unchanged with the sent text.
     */
    private var model: WorksCommentModel? = null

    companion object {
        fun newInstance(): WorksCommentDialog {
            return WorksCommentDialog()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogWorksCommentBinding =
        DialogWorksCommentBinding.inflate(inflater)

    override fun getDialogStyle(): Int = R.style.LiveChatDialogStyle

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun initView() {
        // Focus and the soft keyboard are requested in a post, so they run only once the root view
        // has been attached and laid out.
        viewBinding.root.post {
            viewBinding.etContent.requestFocus()
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(viewBinding.etContent, InputMethodManager.SHOW_IMPLICIT)
        }
        // Sets the starting state of the send button from whatever text the field already holds.
        // An empty or whitespace-only field leaves it disabled.
        viewBinding.tvSend.isEnabled = !TextUtils.isEmpty(viewBinding.etContent.text.toString().trim())
    }

    override fun initListener() {
        viewBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Each edit re-checks the trimmed text, so typing only spaces keeps send disabled.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewBinding.tvSend.isEnabled = !TextUtils.isEmpty(
                    viewBinding.etContent.text.toString().trim())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        viewBinding.tvSend.setOnClickListener {
            val content = viewBinding.etContent.text.toString().trim()
            // Guards the click as well, so whitespace-only input never reaches the listener.
            if (!TextUtils.isEmpty(content)) {
                onSendMsgListener?.invoke(content, model)
                // The field is cleared before dismiss, so the dialog does not keep the sent text.
                viewBinding.etContent.setText("")
                hideKeyboardFrom()
                dismiss()
            }
        }
    }

    override fun initData() {
        // A null model, or a model without userInfo, gets the generic hint. Otherwise the field is
        // emptied and the hint names the user being answered.
        if (model?.userInfo == null) {
            viewBinding.etContent.hint = "说点什么..."
        } else {
            viewBinding.etContent.setText("")
            viewBinding.etContent.hint = "回复：${model?.userInfo?.userName}"
        }
    }

    /**
     * Only stores the target. It affects the hint only if it is called before initData reads
     * model.
     */
    fun replyComment(model: WorksCommentModel?) {
        this.model = model
    }

    /**
     * Runs for every dismissal, including the one that follows a successful send.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboardFrom() {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }


}
