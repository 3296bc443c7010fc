/*
 * Shows a centered dialog that asks for a reason to take a course off the shelves. Confirming
 * checks the text in et_off_reason and passes the trimmed reason to the listener set with
 * setOnOffShelvesListener, then closes. Cancel only closes. Failed checks show a toast and leave
 * the dialog open.
 */
package com.bellevik.live.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.utils.ToastUtil

/**
 * 课程下架
 */
class CourseOffShelvesDialog(val mContext:Context? = null):BaseDialogFragment(),View.OnClickListener {
    companion object{
        fun newInstance(mContext: Context): CourseOffShelvesDialog =CourseOffShelvesDialog(mContext)
    }
    private var onOffShelvesListener:((String)->Unit)? = null
    override fun initView(view: View) {

    }

    override fun initListener(view: View) {
        requireView().findViewById<TextView>(R.id.tv_course_off_ok).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_course_off_cancel).setOnClickListener(this)
    }

    override fun initData(view: View) {

    }
    fun setOnOffShelvesListener(onOffShelvesListener:(String)->Unit){
        this.onOffShelvesListener = onOffShelvesListener
    }
    override fun onClick(v: View) {
        when(v.id){
            R.id.tv_course_off_ok->{
                val reason = requireView().findViewById<EditText>(R.id.et_off_reason).text.toString()
                // Whitespace-only input counts as empty. It triggers a toast asking for a reason.
                if (TextUtils.isEmpty(reason.trim())){
                    ToastUtil.showToast("请输入停课原因")
                    return
                }
                val reasonText = requireView().findViewById<EditText>(R.id.et_off_reason).text.toString()
                // The limit counts characters after trimming. For example, "  abc  " trims to
                // length 3 and is rejected, while "abcd" passes.
                if (reasonText.trim().length<4){
                    ToastUtil.showToast("停课原因至少为4个汉字")
                    return
                }
                // Without a listener the reason is dropped, but the dialog still dismisses.
                onOffShelvesListener?.invoke(requireView().findViewById<EditText>(R.id.et_off_reason).text.toString().trim())
                dismiss()
            }
            R.id.tv_course_off_cancel->{
                dismiss()
            }
        }
    }

    override fun getContentView(): Int=R.layout.dialog_course_off

    override fun getGravity(): Int= Gravity.CENTER

    override fun dismissOnRestore() = true
}
