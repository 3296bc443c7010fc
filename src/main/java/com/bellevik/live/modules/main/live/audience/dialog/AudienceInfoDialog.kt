/*
 * Shows a bottom dialog with one audience member's avatar and name, with ways to open their home
 * page or file a complaint. setData stores the user and the screen mode that loadAttributes,
 * initView and the avatar listener read. loadAttributes sizes the window from that mode, initView
 * fills the views from the stored user, and initListener wires the taps. When mAudienceInfo is
 * null, initView leaves the views as inflated and the avatar tap does nothing.
 */
package com.bellevik.live.modules.main.live.audience.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout

import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.gone
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.modules.main.live.audience.LiveActivity
import com.bellevik.live.modules.main.live.audience.model.RoomModel
import com.bellevik.live.modules.main.live.common.IAudienceInfo
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.utils.UserManager
import com.bellevik.live.utils.glide.GlideUtils
import com.bellevik.live.visible
import com.bellevik.live.widget.round.NewRoundImageView

/**
 * 用户信息弹窗
 */
class AudienceInfoDialog : BaseDialogFragment() {

    private var mAudienceInfo: IAudienceInfo? = null
    /**
     * Holds a RoomModel.ScreenMode value; it stays 0 until setData runs.
     */
    private var screenOrientation = 0

    override fun initData(view: View) = Unit

    override fun loadAttributes() {
        val window = dialog?.window
        val params = window?.attributes
        if (window != null && params != null) {
            // In mode 1 the dialog is as wide as the screen's height, full height, and pinned to
            // the end-bottom corner; any other mode fills the width and height at the bottom.
            if (screenOrientation == 1) {
                params.width = UIUtils.getScreenHeight()
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                params.gravity = Gravity.END or Gravity.BOTTOM
            } else {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                params.gravity = Gravity.BOTTOM
            }
            // 重新设置宽高
            window.attributes = params
        }
    }

    fun setData(
        mAudienceInfo: IAudienceInfo,
        @RoomModel.ScreenMode screenOrientation: Int
    ) {
        this.mAudienceInfo = mAudienceInfo
        this.screenOrientation = screenOrientation
    }

    override fun initView(view: View) {
       mAudienceInfo?.let {
           GlideUtils.loadImageShade(
               context, it.avatar, R.drawable.ic_default_avatar, requireView().findViewById<NewRoundImageView>(R.id.iv_avatar))
           requireView().findViewById<TextView>(R.id.tv_name)
               .text = it.name
           // 对方不能投诉自己
           if (UserManager.getManager().userInfo.userId == it.userId) {
               requireView().findViewById<TextView>(R.id.tv_complain).gone()
           } else {
               requireView().findViewById<TextView>(R.id.tv_complain).visible()
           }
       }
    }

    override fun initListener(view: View) {
        // Tapping anywhere on the root layout dismisses the dialog.
        requireView().findViewById<ConstraintLayout>(R.id.lay_root)
            .setOnClickListener {
                dismiss()
            }

        // 查看用户的头像
        requireView().findViewById<NewRoundImageView>(R.id.iv_avatar)
            .setOnClickListener {
                mAudienceInfo?.let {
                    // The dialog closes first, and the live room is minimized if the host is a
                    // LiveActivity. Then the user's home page opens with the source tag "live".
                    dismiss()
                    getLiveActivity()?.minimize()
                    RouterManager.toUserHomePageActivity(it.userId, "live")
                }
            }

        // 投诉观众
        requireView().findViewById<TextView>(R.id.tv_complain)
            .setOnClickListener {
                val context = it.context
                // Builds a list dialog of reasons from R.array.live_user_complain; picking any
                // reason shows the same success toast, whatever its index.
                val builder = AlertDialog.Builder(context, R.style.LiveComplainDialog)
                builder.setTitle("请选择投诉原因")
                builder.setItems(R.array.live_user_complain) { _, _ ->
                    ToastUtil.showUpdateToast("投诉成功", R.drawable.icon_update_success)
                }
                builder.create().show()
            }
    }

    /**
     * Returns null when the host activity is absent or is not a LiveActivity, so the minimize call
     * above is skipped.
     */
    private fun getLiveActivity(): LiveActivity? {
        return if (activity is LiveActivity) {
            activity as LiveActivity
        } else {
            null
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_audience_info
    }

    override fun getDialogStyle(): Int {
        return R.style.BottomSheetDialogStyle
    }
}
