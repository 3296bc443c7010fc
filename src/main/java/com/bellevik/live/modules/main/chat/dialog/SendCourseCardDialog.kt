/*
 * Shows a centred dialog that previews a course card before it is sent to a group: the card's
 * thumbnail, title, group name and group icons. Callers pass the values in through setData, and
 * initData copies them into the views, so setData has to run before initData does. Later setData
 * calls only change the fields and do not update views already shown. Cancel only closes the
 * dialog, while confirm notifies the registered listener and then closes it.
 */
package com.bellevik.live.modules.main.chat.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.utils.glide.GlideUtils
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView

/**
 * mContext is used only to load the thumbnail through GlideUtils, and newInstance always supplies
 * one.
 */
class SendCourseCardDialog(private val mContext: Context? = null) : BaseDialogFragment() {

    private var thumbnailUrl: String? = null
    private var groupName: String? = null
    private var title: String? = null
    private var groupIcon: List<String>? = null
    private var listener: IOnClickListener? = null

    companion object {
        fun newInstance(mContext: Context): SendCourseCardDialog {
            return SendCourseCardDialog(mContext)
        }
    }

    /**
     * Only stores the values; nothing is drawn until initData reads these fields.
     */
    fun setData(groupName: String, groupIcon: List<String>?, title: String?, thumbnailUrl: String?) {
        this.groupName = groupName
        this.groupIcon = groupIcon
        this.title = title
        this.thumbnailUrl = thumbnailUrl
    }

    fun setOnClickListener(listener: IOnClickListener?) {
        this.listener = listener
    }

    override fun getContentView(): Int {
        return R.layout.dialog_confirm_send_course_card
    }

    override fun initView(view: View) {
        // Cancel closes the dialog without telling the listener, so the caller hears only about
        // confirms.
        this.view!!.findViewById<TextView>(R.id.tv_send_cancel).setOnClickListener {
            this@SendCourseCardDialog.dismiss()
        }

        // The listener is called before dismiss; if none was set, confirm just closes the dialog.
        this.view!!.findViewById<TextView>(R.id.tv_send_confirm).setOnClickListener {
            this@SendCourseCardDialog.listener?.onClickConfirmListener()
            this@SendCourseCardDialog.dismiss()
        }
    }

    override fun initData(view: View) {
        // 课程卡片预览图片
        GlideUtils.loadImage(mContext, thumbnailUrl, R.drawable.icon_hs_placeholder,this.view!!.findViewById<ImageView>(R.id.iv_share_card))
        this.view!!.findViewById<TextView>(R.id.tv_group_name).text = groupName
        this.view!!.findViewById<TextView>(R.id.tv_card_title).text = title
        this.view!!.findViewById<ConversationIconView>(R.id.icon_view).setIconUrls(groupIcon)
    }

    override fun initListener(view: View) {
        // Taps outside the dialog do not close it, so only the two buttons can end it.
        setCanceledOnTouchOutside(false)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun dismissOnRestore() = true

    interface IOnClickListener {
        fun onClickConfirmListener()
    }
}
