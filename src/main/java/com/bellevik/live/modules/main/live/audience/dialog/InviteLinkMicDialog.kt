/*
 * Shows a bottom prompt with an inviting anchor's avatar and lets the audience member accept or
 * decline joining the anchor's mic. The caller creates it with newInstance and passes the anchor
 * through setAnchorInfo into the arguments bundle, and initData reads it back into info. Each way
 * of declining, including the close icon's confirmation and reject(), ends in a programmatic click
 * on tvReject, so the refusal to MLVBLiveRoom and the dismissal live in one branch. Accepting
 * requests storage, camera and audio permissions, replies yes, and hands the anchor's accelerate
 * URL to the live fragment's pusher.
 */
package com.bellevik.live.modules.main.live.audience.dialog

import android.Manifest
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragmentV2
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.databinding.DialogInviteLinkMicBinding
import com.bellevik.live.load
import com.bellevik.live.modules.main.live.audience.LiveActivity
import com.bellevik.live.modules.main.live.common.mlvb.MLVBLiveRoom
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo
import com.bellevik.live.utils.ToastUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class InviteLinkMicDialog : BaseDialogFragmentV2<BasePresenter<BaseView>, DialogInviteLinkMicBinding>(),
    View.OnClickListener {

    /**
     * Set only in initData; if setAnchorInfo was never called it stays null, so the avatar loads
     * from an empty string with the default drawable and joinPusher receives null.
     */
    private var info: AnchorInfo? = null

    companion object {
        fun newInstance(): InviteLinkMicDialog = InviteLinkMicDialog()
    }

    /**
     * Must run before the dialog is shown, because the value travels through arguments and is read
     * back in initData under the same "info" key.
     */
    fun setAnchorInfo(info: AnchorInfo) {
        val bundle = Bundle()
        bundle.putParcelable("info", info)
        arguments = bundle
    }


    override fun getDialogStyle(): Int = R.style.NoDimAmountBottomSheetDialogStyle

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getViewBinding(inflater: LayoutInflater): DialogInviteLinkMicBinding {
        return DialogInviteLinkMicBinding.inflate(inflater)
    }

    override fun initView() {
        super.initView()
        setCanceled(false)
    }

    override fun initData() {
        super.initData()
        info = arguments?.getParcelable<AnchorInfo>("info")
        viewBinding.ivAvatar.load(info?.userAvatar ?: "", R.drawable.ic_default_avatar)
    }

    override fun initListener() {
        super.initListener()
        viewBinding.ivClose.setOnClickListener(this)
        viewBinding.tvReject.setOnClickListener(this)
        viewBinding.tvAccept.setOnClickListener(this)
    }

    /**
     * Lets outside code decline the invite through the same branch as the reject button, which
     * sends the refusal and dismisses the dialog.
     */
    fun reject() {
        viewBinding.tvReject.performClick()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> {
                // Ask for confirmation before rejecting the invitation
                context?.let {
                    val dialog = AlertDialog.Builder(it)
                        .setTitle(getString(R.string.dialog_hint))
                        .setMessage("确定要拒绝主播邀请上麦吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定") { dialogInterface, which ->
                            viewBinding.tvReject.performClick()
                            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which)
                        }.create()
                    dialog.show()
                    // getButton returns null until the AlertDialog has been shown, so the negative
                    // button is recolored only after show().
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                        ContextCompat.getColor(it, R.color.text_tips_color)
                    )
                }
            }
            R.id.tv_reject -> {
                MLVBLiveRoom.sharedInstance(context).responseInviteJoinAnchor(false, "")
                dismiss()
            }
            R.id.tv_accept -> {
                // requestEachCombined emits one combined result, granted only when all three
                // permissions are granted; if getRxPermission returns null, nothing happens and
                // the dialog stays open.
                getRxPermission()?.requestEachCombined(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
                )
                    ?.subscribe { permission ->
                        if (permission.granted) {
                            val liveFragment =
                                if (activity is LiveActivity) (activity as LiveActivity).liveFragment else null
                            // When the host is not a LiveActivity or has no liveFragment, the run
                            // block shows an error toast and declines through tvReject instead.
                            liveFragment?.let {
                                MLVBLiveRoom.sharedInstance(context).responseInviteJoinAnchor(true, "")
                                liveFragment.joinPusher(info?.accelerateURL)
                                dismiss()
                            }
                                ?: run {
                                ToastUtil.showToast("程序错误")
                                viewBinding.tvReject.performClick()
                            }
                        } else {
                            // On denial no response is sent and the dialog stays open, so the user
                            // can tap accept again.
                            ToastUtil.showToast("请先打开摄像头与麦克风权限")
                        }
                    }
            }
        }
        // Runs for every click, including the close icon, before its confirmation dialog is
        // answered.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
