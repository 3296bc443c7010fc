/*
 * Shows a full-screen prompt with a caller-supplied title and tip text, asking the user to turn on
 * notifications through NotificationHelper.open. The overridden hooks feed BaseDialogFragment: the
 * style and layout getters choose the look, loadAttributes stretches the window, initView fills in
 * the texts and initListener wires the cancel and open buttons. Both buttons end by dismissing,
 * and onDismiss then runs the optional dismiss listener, so the caller hears about every
 * dismissal, including the one after opening settings.
 */
package com.bellevik.live.dialog

import android.content.DialogInterface
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.utils.NotificationHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 打开通知的弹窗
 */
class NotificationDialog(
    private val title: String = "", private val tipContent: String = "",
    private val mDismissListener: (() -> Unit)? = null
) :
    BaseDialogFragment(), View.OnClickListener {

    private val dialogStyle = R.style.SheetDialogStyle

    private val contentView = R.layout.dialog_notification


    override fun getDialogStyle() = dialogStyle

    override fun getContentView() = contentView

    override fun dismissOnRestore() = true

    override fun loadAttributes() {
        // The attributes are copied out, widened to MATCH_PARENT in both directions and assigned
        // back, because the window only applies new layout values when they are set again; a
        // missing window or attributes leaves the size unchanged.
        dialog?.window?.run {
            val params = attributes
            if (params != null) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.MATCH_PARENT
                dialog?.window?.attributes = params
            }
        }
    }

    override fun initView(view: View) {
        setCanceledOnTouchOutside(false)
        // requireView throws if the view has not been created yet, so these lookups need the
        // layout to be inflated first.
        requireView().findViewById<TextView>(R.id.tv_notification_title).text = title
        requireView().findViewById<TextView>(R.id.tv_tip_content).text = tipContent
    }

    override fun initListener(view: View) {
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        requireView().findViewById<TextView>(R.id.tv_open).setOnClickListener {
            // Opening settings comes before dismiss, while the fragment is still expected to be
            // attached for requireContext.
            NotificationHelper.open(requireContext())
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun initData(view: View) {
    }

    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // With no listener given, dismissal only runs the base handling.
        mDismissListener?.let {
            it()
        }
    }


    companion object {
        fun newInstance(
            title: String,
            tipContent: String,
            mDismissListener: (() -> Unit)? = null
        ) =
            NotificationDialog(title, tipContent, mDismissListener)
    }


}
