/*
 * Shows a course sign-up dialog in one of two modes chosen by isSignUp. When isSignUp is true, it
 * asks the user to confirm cancelling the sign-up and shows both buttons. When it is false, it
 * reports a successful sign-up, hides the cancel button and relabels OK as "好的". The cancel button
 * calls the optional OnCancelSignUpListener and then dismisses. The OK button only dismisses.
 */
package com.bellevik.live.dialog

import android.view.View
import android.widget.TextView
import com.bellevik.live.gone
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 报名课程的dialog
 */
class SignUpCourseDialog(private val isSignUp: Boolean = false, private val onCancelSignUpListener: OnCancelSignUpListener? = null) :
    BaseDialogFragment(), View.OnClickListener {

    private val contentView = R.layout.dialog_signup_course

    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun getContentView() = contentView

    override fun dismissOnRestore() = true

    override fun initView(view: View) {

        setCanceledOnTouchOutside(false)
        // isSignUp is true when the user is already signed up, so the dialog becomes a
        // cancellation prompt; otherwise it confirms a new sign-up.
        if (isSignUp) {
            requireView().findViewById<TextView>(R.id.tv_signup_tip).text = "取消报名"
            requireView().findViewById<TextView>(R.id.tv_signup_desc).text =
                "您确定要取消老师的课程吗？取消后将收不到老师的上课提醒哦！"
        } else {
            requireView().findViewById<TextView>(R.id.tv_signup_tip).text = "报名成功"
            requireView().findViewById<TextView>(R.id.tv_signup_desc).text =
                "您将第一时间收到老师的上课提醒哦!"
            // Hiding the cancel button in success mode means cancelSignUpListener can only be
            // reached in the cancellation mode.
            requireView().findViewById<TextView>(R.id.tv_cancel).gone()
            requireView().findViewById<TextView>(R.id.tv_ok).text = "好的"
        }
    }

    override fun initListener(view: View) {
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            // The listener is called before dismiss; when it is null the tap only closes the
            // dialog.
            onCancelSignUpListener?.cancelSignUpListener()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        requireView().findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun initData(view: View) {
    }

    /**
     * 取消报名回调
     */
    interface OnCancelSignUpListener {
        fun cancelSignUpListener()
    }

    companion object {
        /**
         * Both arguments go straight to the constructor, and the listener defaults to null for
         * callers that only show the success message.
         */
        fun newInstance(isSignUp: Boolean, onCancelSignUpListener: OnCancelSignUpListener? = null) =
            SignUpCourseDialog(isSignUp, onCancelSignUpListener)
    }


}
