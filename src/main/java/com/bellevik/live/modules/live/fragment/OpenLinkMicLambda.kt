/*
 * Wires up a bound link-mic layout. The room controller's pusher is joined to the layout's video
 * view first. Then the mute, hang-up and switch-camera buttons are given click listeners that act
 * through the room controller or the fragment.
 */
package com.bellevik.live.modules.live.fragment

import android.view.View
import com.bellevik.live.databinding.LayoutLiveLinkMicBinding
import com.bellevik.live.modules.live.controller.RoomController

internal class OpenLinkMicLambda(private val fragment: LiveFragment, private val isOpenLinkMic: Boolean) : (LayoutLiveLinkMicBinding) -> Unit {
    override fun invoke(mBinding: LayoutLiveLinkMicBinding) {
        RoomController.getInstance().joinPusher(mBinding.txcLinkMic)
        mBinding.tvMute.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val model = fragment.mLiveModel
                // Without a live model the mute tap does nothing.
                if (model != null) {
                    // The stored flag is flipped first and then read back, so the button's
                    // selected state and the local audio mute both follow the new value.
                    model.getClientConfig().setMute(!model.getClientConfig().isMute())
                    mBinding.tvMute.setSelected(model.getClientConfig().isMute())
                    RoomController.getInstance().muteLocalAudio(model.getClientConfig().isMute())
                }
            }
        })
        mBinding.tvHangUp.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Hang-up is delegated to the fragment's quitJoinAnchor rather than handled here.
                fragment.quitJoinAnchor()
            }
        })
        mBinding.tvSwitchCamera.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                RoomController.getInstance().switchCamera()
            }
        })
    }
}
