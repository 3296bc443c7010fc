/*
 * A centred confirmation dialog that shows a title, a message and a share button labelled with
 * shareStr. Tapping share calls mShareListener.onShare and then dismisses. The close icon
 * dismisses first and then calls mCloseListener, which also uses ShareListener and its onShare
 * method. isCancel decides whether a touch outside the dialog closes it.
 */
package com.bellevik.live.modules.main.live.audience.dialog

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.listener.ShareListener
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * @description 确认分享弹框
 */
class LiveShareDialog(
    val title: String = "",
    val content: String = "",
    private val shareStr: String = "",
    private val isCancel: Boolean = true,
    private val mShareListener: ShareListener? = null,
    private val mCloseListener: ShareListener? = null,
) : BaseDialogFragment() {

    companion object {
        fun newInstance(
            title: String,
            content: String,
            shareStr: String,
            isCancel: Boolean = true,
            mShareListener: ShareListener? = null,
            mCloseListener: ShareListener? = null,
        ): LiveShareDialog {
            return LiveShareDialog(
                title,
                content,
                shareStr,
                isCancel,
                mShareListener,
                mCloseListener
            )
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_live_share
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun dismissOnRestore() = true

    override fun initView(view: View) {
    }

    override fun initListener(view: View) {
        // A close caused by an outside touch goes through neither listener, so mCloseListener does
        // not hear about it.
        setCanceledOnTouchOutside(isCancel)
        requireView().findViewById<TextView>(R.id.tv_share)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    mShareListener?.onShare()
                    dismiss()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }

            })
        requireView().findViewById<ImageView>(R.id.iv_close)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The order is the reverse of the share path: the dialog is dismissed before
                    // the close callback runs.
                    dismiss()
                    mCloseListener?.onShare()
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }

            })
    }

    override fun initData(view: View) {
        // All three texts come from constructor values, so their defaults leave the views blank.
        requireView().findViewById<TextView>(R.id.tv_title).text = title
        requireView().findViewById<TextView>(R.id.tv_content).text = content
        requireView().findViewById<TextView>(R.id.tv_share).text = shareStr
    }

}
