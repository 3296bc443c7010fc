/*
 * A centred dialog that asks for a reason text before a course is taken off. Confirm trims the
 * input and checks it. It rejects empty text and text under four characters with a toast, leaving
 * the dialog open. A valid reason goes to the callback and then the dialog closes. Cancel closes
 * without calling back.
 */
package com.bellevik.live.modules.teacher.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.utils.ToastUtil
import kotlinx.android.synthetic.main.dialog_course_off.*

class CourseOffShelvesDialog(val mContext: Context? = null) : BaseDialogFragment(), View.OnClickListener {

    override fun getContentView(): Int {
        return R.layout.dialog_course_off
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun dismissOnRestore() = true

    override fun initView(view: View) {

    }

    override fun initData(view: View) {

    }

    override fun initListener(view: View) {
        tv_course_off_ok.setOnClickListener(this)
        tv_course_off_cancel.setOnClickListener(this)
    }

    // Receives the trimmed reason; null until setOnOffShelvesListener is called, in which case a
    // valid confirm only dismisses.
    private var onOffShelvesListener: ((offReason: String) -> Unit)? = null

    fun setOnOffShelvesListener(onOffShelvesListener: (offReason: String) -> Unit) {
        this.onOffShelvesListener = onOffShelvesListener
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_course_off_cancel -> {
                dismiss()
            }

            R.id.tv_course_off_ok -> {
                // Trimming first means input of only spaces counts as empty and is rejected here.
                if (TextUtils.isEmpty(et_off_reason.text.toString().trim())) {
                    ToastUtil.showToast("请输入停课原因")
                    return
                }

                // The length is taken after trimming, so "  ab  " becomes "ab" with length 2 and
                // is rejected. Any four characters pass, not only Chinese ones.
                if (et_off_reason.text.toString().trim().length < 4) {
                    ToastUtil.showToast("停课原因至少为4个汉字")
                    return
                }

                // The trimmed text is passed on, so surrounding whitespace never reaches the
                // listener.
                onOffShelvesListener?.invoke(et_off_reason.text.toString().trim())
                dismiss()
            }
        }
    }

    companion object {
        fun newInstance(mContext: Context): CourseOffShelvesDialog {
            return CourseOffShelvesDialog(mContext)
        }
    }

}
