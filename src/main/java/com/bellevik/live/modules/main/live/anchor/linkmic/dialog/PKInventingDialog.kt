/*
 * A bottom dialog that waits for another anchor to answer a PK request. initData reads the target
 * from the arguments and sends the request through the shared MLVBLiveRoom instance. Once the
 * request succeeds, a 1-second Handler tick animates the status dots and gives up after 60 ticks.
 * Each final callback (accept, reject, timeout, error) passes its result to onAcceptPK or
 * onRejectPK, shows a toast and dismisses the dialog. waitDuration is shared between the tick and
 * onDestroyView, where -1 stops the chain.
 */
package com.bellevik.live.modules.main.live.anchor.linkmic.dialog

import android.annotation.SuppressLint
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
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo
import com.bellevik.live.utils.ToastUtil

class PKInventingDialog : BaseDialogFragmentV2<BasePresenter<BaseView>, DialogLinkMicInvertingBinding>() {

    companion object {
        /**
         * The three values travel in the fragment arguments and are read back in initData. Only
         * userId drives the request; the name and avatar are just displayed.
         */
        fun newInstance(userId: String, userName: String, userAvatar: String) =
            PKInventingDialog().apply {
                arguments = Bundle().also {
                    it.putString("userId", userId)
                    it.putString("userName", userName)
                    it.putString("userAvatar", userAvatar)
                }
            }
    }

    override fun getDialogStyle(): Int {
        return R.style.BottomSheetDialogStyle
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getViewBinding(inflater: LayoutInflater): DialogLinkMicInvertingBinding {
        return DialogLinkMicInvertingBinding.inflate(inflater)
    }

    private var userId: String? = null
    /**
     * Counts ticks since the request succeeded. The value -1 marks a destroyed view so that queued
     * ticks stop.
     */
    private var waitDuration = 0

    override fun initView() {
        super.initView()
        isCanceled = false
    }

    override fun initData() {
        // Reset here so a re-created view starts counting from zero instead of continuing an old
        // count.
        waitDuration = 0
        userId = arguments?.getString("userId")
        val userName = arguments?.getString("userName")
        val userAvatar = arguments?.getString("userAvatar")?:""
        viewBinding.tvName.text = userName
        viewBinding.ivAvatar.load(userAvatar, R.drawable.ic_default_avatar)
        viewBinding.tvLinkMicStatus.text = "拨号中..."
        viewBinding.tvFunButton.text = "取消连麦"
        // With a null userId no request is sent and the tick never starts, so only the cancel
        // button closes the dialog.
        userId?.let {
            MLVBLiveRoom.sharedInstance(context).requestRoomPK(it, object : IMLVBLiveRoomListener.RequestRoomPKCallback {
                override fun onSuccess() {
                    // The first tick is scheduled only after the request succeeds; each later tick
                    // reschedules itself from handleMessage.
                    handler.sendEmptyMessageDelayed(0, 1000L )
                }

                override fun onAccept(anchorInfo: AnchorInfo) {
                    // The host callback runs before dismiss, so the host gets the anchor info
                    // while the dialog is still attached.
                    onAcceptPK?.invoke(anchorInfo)
                    ToastUtil.showToast("正在建立连接，请稍候...")
                    dismiss()
                }

                override fun onReject(reason: String?) {
                    onRejectPK?.invoke(reason)
                    // A null reason falls back to a fixed busy message in the toast, but the host
                    // still receives the null.
                    ToastUtil.showToast(reason?:"对方正忙，请稍后重试")
                    dismiss()
                }

                override fun onTimeOut() {
                    onRejectPK?.invoke("等待超时")
                    ToastUtil.showToast("等待超时")
                    dismiss()
                }

                override fun onError(errCode: Int, errInfo: String?) {
                    onRejectPK?.invoke("[${errCode}]${errInfo}")
                    ToastUtil.showToast("[${errCode}]${errInfo}")
                    dismiss()
                }
            })
        }
    }

    var onAcceptPK: ((AnchorInfo) -> Unit)? = null
    var onRejectPK: ((String?) -> Unit)? = null

    override fun initListener() {
        viewBinding.tvFunButton.setOnClickListener {
            // The null argument passes no callback to quitRoomPK. The handler also triggers this
            // path through performClick when the wait runs out.
            MLVBLiveRoom.sharedInstance(context).quitRoomPK(null)
            dismiss()
        }
    }

    private val handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // onDestroyView sets -1; returning without sending a new message ends the tick chain.
            if (waitDuration == -1){
                return
            }
            waitDuration++
            if (waitDuration == 60) {
                ToastUtil.showToast("主播暂时无法接听，换个人试试吧")
                viewBinding.tvFunButton.performClick()
            }
            if (waitDuration >= 60) {
                dismiss()
                return
            }
            // The dots cycle by remainder: tick 1 shows one dot, 2 shows two, 3 (remainder 0)
            // shows three, and 4 shows one again.
            when (waitDuration % 3) {
                1 -> {
                    viewBinding.tvLinkMicStatus.text = "正在等待对方接受邀请."
                }
                2 -> {
                    viewBinding.tvLinkMicStatus.text = "正在等待对方接受邀请.."
                }
                else -> {
                    viewBinding.tvLinkMicStatus.text = "正在等待对方接受邀请..."
                }
            }
            sendEmptyMessageDelayed(0, 1000)

        }
    }

    override fun onDestroyView() {
        // Set before super, so a tick already queued returns early instead of touching the
        // released binding; queued messages are not removed.
        waitDuration = -1
        super.onDestroyView()
    }


}
