/*
 * Shows a full-screen dialog with a title, a description and two buttons, and reports which button
 * was tapped through IShareListener. setData should be called before the view is created, because
 * initView copies title and description into the text views only once. Later setData calls do not
 * update them. The listener is read at click time, so it can be set at any point before a tap.
 */
package com.bellevik.live.modules.main.live.audience.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment

class EarnCoinsDialog : BaseDialogFragment(), View.OnClickListener {

    private var shareListener: IShareListener? = null
    /**
     * Both fields default to empty, so the text views come up blank if setData was never called.
     */
    private var title = ""
    private var description = ""

    companion object {
        fun newInstance(): EarnCoinsDialog = EarnCoinsDialog()
    }

    override fun getDialogStyle(): Int = R.style.SheetDialogStyle

    override fun getContentView(): Int = R.layout.dialog_get_money

    override fun loadAttributes() {
        dialog?.window?.run {
            val layoutParams = this.attributes ?: return
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog?.window?.attributes = layoutParams
        }
    }

    fun setOnShareListener(shareListener: IShareListener?) {
        this.shareListener = shareListener
    }

    fun setData(
        title:String,
        description:String
    ) {
        this.title = title
        this.description = description
    }

    interface IShareListener {
        fun onDismissListener()
        fun onShareListener()
    }

    override fun initView(view: View) {
        // Touches outside the content do not cancel the dialog, so the close view and the invite
        // button are the dismissal paths handled here.
        dialog?.setCanceledOnTouchOutside(false)
        requireView().findViewById<TextView>(R.id.tv_gold_title).text = title
        requireView().findViewById<TextView>(R.id.tv_gold_desc).text = description

    }

    override fun initData(view: View) {
    }

    override fun initListener(view: View) {
        // Both handlers dismiss before notifying the listener. A null listener means the tap only
        // closes the dialog.
        requireView().findViewById<View>(R.id.view_close).setOnClickListener {
            dismiss()
            shareListener?.onDismissListener()
        }
        requireView().findViewById<TextView>(R.id.tv_invite_now).setOnClickListener {
            dismiss()
            shareListener?.onShareListener()
        }
    }

    override fun onClick(v: View) {
    }
}
