/*
 * Centered confirmation dialog: initData shows content as the title and confirmStr as the confirm
 * button's text, and initListener wires the two buttons. Confirm runs mConfirmListener and then
 * dismisses. Cancel dismisses first and then runs the optional mCloseListener. isCancel decides
 * whether a touch outside closes the dialog.
 */
package com.bellevik.live.modules.teacher.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.widget.RoundTextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * Defaults let the fragment be created without arguments. In that case both texts are empty and
 * confirm only dismisses.
 */
class HintConfirmDialog constructor(
    val content:String = "",
    private val confirmStr: String = "",
    private val isCancel:Boolean = true,
    private val mConfirmListener:()->Unit = {},
    private val mCloseListener:(()->Unit)? = null,
) : BaseDialogFragment(){
    companion object {
        fun newInstance(
            content:String,
            confirmStr: String,
            isCancel:Boolean = true,
            mConfirmListener:()->Unit,
            mCloseListener:(()->Unit)? = null,
        ) = HintConfirmDialog(content,confirmStr,isCancel,mConfirmListener,mCloseListener)
    }
  override  fun initView(view :View ) {

    }

    override fun initListener(view: View) {
        // Applied during initListener, so the outside-touch rule follows the isCancel given at
        // construction.
        setCanceledOnTouchOutside(isCancel)
        requireView().findViewById<RoundTextView>(R.id.tv_confirm_delete).setOnClickListener {
            mConfirmListener.invoke()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        requireView().findViewById<TextView>(R.id.tv_cancel_delete).setOnClickListener {
            dismiss()
            mCloseListener?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun initData(view: View) {
        requireView().findViewById<TextView>(R.id.tv_delete_title).text = content
        requireView().findViewById<RoundTextView>(R.id.tv_confirm_delete).text = confirmStr
    }

    override fun getContentView(): Int = R.layout.dialog_over_course

    // Answers true to the base class's restore query. A recreated fragment would carry only the
    // constructor defaults, not the texts and listeners passed in.
    override fun dismissOnRestore() = true

    override fun getGravity(): Int = Gravity.CENTER
}
