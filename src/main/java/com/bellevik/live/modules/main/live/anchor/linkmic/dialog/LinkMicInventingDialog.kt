/*
 * Shows a bottom sheet while the anchor waits for an invited user to accept a mic link, sending
 * the invite through the shared MLVBLiveRoom instance as soon as data is bound. Once the invite
 * request succeeds, a main-thread Handler ticks every second to animate the status text. Accept,
 * reject, an error, the cancel button or the 60th tick each end in dismiss(). waitDuration is
 * shared between the ticks and onDestroyView, which sets it to -1 so later ticks stop.
 */
package com.bellevik.live.modules.main.live.anchor.linkmic.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.DialogLinkMicInvertingBinding
import com.bellevik.live.load
import com.bellevik.live.modules.main.live.common.mlvb.IMLVBLiveRoomListener
import com.bellevik.live.modules.main.live.common.mlvb.MLVBLiveRoom
import com.bellevik.live.utils.ToastUtil

class LinkMicInventingDialog : BaseDialogFragmentV2<BasePresenter<BaseView>, DialogLinkMicInvertingBinding>() {

    private var userId: String? = null
    private var waitDuration = 0

    override fun getDialogStyle(): Int {
        return R.style.BottomSheetDialogStyle
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogLinkMicInvertingBinding {
        return DialogLinkMicInvertingBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        isCanceled = false


    }

    override fun initData() {
        // Reset so a recreated view starts counting from zero instead of from the -1 left by
        // onDestroyView.
        waitDuration = 0
        userId = arguments?.getString("userId")
        val userName = arguments?.getString("userName")
        val avatar = arguments?.getString("userAvatar") ?: ""
        viewBinding.tvName.text = userName
        viewBinding.ivAvatar.load(avatar, R.drawable.ic_default_avatar)
        viewBinding.tvLinkMicStatus.text = "拨号中..."
        viewBinding.tvFunButton.text = "取消连麦"

        // The invite is only sent when the arguments carried a userId.
        userId.takeIf { it != null }?.let {
            MLVBLiveRoom.sharedInstance(context).inviteJoinAnchor(it,
                    object : IMLVBLiveRoomListener.InviteJoinAnchorCallback {
                        override fun onAccept() {
                            ToastUtil.showToast("正在建立连接，请稍候...")
                            dismiss()
                        }

                        override fun onReject(reason: String) {
                            ToastUtil.showToast("对方拒绝了您的连麦邀请，换个观众吧")
                            dismiss()
                        }

                        override fun onSuccess() {
                            // The wait counter starts only after the invite request itself
                            // succeeded, and the first tick runs one second later.
                            handler.sendEmptyMessageDelayed(0, 1000)
                        }

                        override fun onError(errCode: Int, errInfo: String) {
                            ToastUtil.showToast("[$errCode]$errInfo")
                            dismiss()
                        }
                    })
        }
    }

    override fun initListener() {
        viewBinding.tvFunButton.setOnClickListener {
            // Cancelling asks the room to withdraw the invite and closes the dialog on both
            // success and error.
            userId?.let {
                MLVBLiveRoom.sharedInstance(context).cancelInviteJoinAnchor(it,
                        object : IMLVBLiveRoomListener.CancelInviteJoinAnchorCallback {
                            override fun onSuccess() {
                                dismiss()
                            }

                            override fun onError(errCode: Int, errInfo: String) {
                                ToastUtil.showToast("[$errCode]$errInfo")
                                dismiss()
                            }
                        })
            }
        }
    }

    // Ticks once a second while waiting; gives up after 60 ticks
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // onDestroyView sets -1, so a message still queued after the view is gone stops here
            // without touching viewBinding or posting another tick.
            if (waitDuration == -1) {
                // view destroyed
                return
            }
            ++waitDuration
            // At exactly 60 the cancel button is clicked in code, so the invite is withdrawn the
            // same way as a manual cancel.
            if (waitDuration == 60) {
                ToastUtil.showToast("对方可能不在直播间，先换个人邀请吧")
                viewBinding.tvFunButton.performClick()
            }
            // Using >= also stops the loop if the count is ever past 60, and the return skips
            // posting the next tick.
            if (waitDuration >= 60) {
                dismiss()
                return
            }
            // Cycles the trailing dots: tick 1 gives one dot, tick 2 two, tick 3 three, and tick 4
            // one again.
            when (waitDuration % 3) {
                0 -> viewBinding.tvLinkMicStatus.setText("正在等待对方接受邀请...")
                1 -> viewBinding.tvLinkMicStatus.setText("正在等待对方接受邀请.")
                2 -> viewBinding.tvLinkMicStatus.setText("正在等待对方接受邀请..")
            }
            // Posts the next tick, so ticks continue until one of the exits above.
            sendEmptyMessageDelayed(0, 1000)
        }
    }

    override fun onDestroyView() {
        // Set before super so any tick already queued sees the -1 sentinel.
        waitDuration = -1
        super.onDestroyView()
    }

    companion object {
        /**
         * These keys must match the ones read in initData, and a missing userId means no invite is
         * sent.
         */
        fun newInstance(userId: String, userName: String, userAvatar: String): LinkMicInventingDialog {
            val settingDialog = LinkMicInventingDialog()
            val bundle = Bundle().apply {
                putString("userId", userId)
                putString("userName", userName)
                putString("userAvatar", userAvatar)
            }
            settingDialog.arguments = bundle
            return settingDialog
        }
    }
}
