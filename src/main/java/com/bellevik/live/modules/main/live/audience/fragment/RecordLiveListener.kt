/*
 * Drives the recording dialog for the audience fragment. onStart switches to clear-screen mode if
 * it is not already on, hides the record button and, when group entries exist, the fan-group icon,
 * and notes this in msgFlag. It also registers a seek-bar callback that stores the replay
 * position. onStop requests a share URL for the range from startTime to startTime plus duration,
 * then closes the dialog. onDismiss undoes the UI changes only when onStart made them.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import android.widget.ImageView
import com.bellevik.live.R
import com.bellevik.live.gone
import com.bellevik.live.visible
import com.bellevik.live.modules.main.live.audience.dialog.recordlive.RecordLiveDialog
import com.bellevik.live.modules.main.live.audience.model.RoomModel

/**
 * 直播录制监听器
 * 处理录制弹窗的开始/停止/关闭事件、录制界面UI管理和分享功能
 */
class RecordLiveListener(
    private val room: RoomModel,
    private val dialog: RecordLiveDialog,
    private val fragment: LiveFragment
) : RecordLiveDialog.Listener {

    /**
     * Set from the seek bar's replay_progress tag, or -1 when that tag is not an Int; for example,
     * a tag of 120 with a duration of 30 requests the range 120 to 150.
     */
    private var startTime: Int = 0
    private var msgFlag: Byte? = null

    override fun onStart() {
        fragment.mLiveAudienceModel?.apply {
            val clientConfig = this.clientConfig
            if (!clientConfig.isClearScreen) {
                // Set only when this listener turned clear-screen on, so onDismiss knows it has a
                // state to restore.
                msgFlag = 1
                fragment.setClearScreen(clientConfig)
                fragment.requireView().findViewById<ImageView>(R.id.iv_live_record).gone()

                // 隐藏微信粉丝群聊图标
                if (userRoomInfoModel?.wxGroupList?.isNotEmpty() == true) {
                    fragment.gone(fragment.requireView().findViewById<ImageView>(R.id.iv_fun_group))
                }
            }
        }

        fragment.mRoomViewManager.setRePlaySeekBar {
            startTime = if (it.root.getTag(R.id.replay_progress) is Int) {
                it.root.getTag(R.id.replay_progress) as Int
            } else {
                -1
            }
        }
    }

    override fun onStop(duration: Long) {
        fragment.presenter?.getM3u8ShareUrl(
            room.playUrl, startTime, startTime + duration
        )
        dialog.dismiss()
    }

    override fun onDismiss() {
        // When clear-screen was already on at start, the flag stays null and dismissing leaves the
        // screen, the icons and the record button as they are.
        msgFlag ?: return
        fragment.mLiveAudienceModel?.apply {
            fragment.setClearScreen(clientConfig)

            // 显示微信粉丝群聊图标
            if (userRoomInfoModel?.wxGroupList?.isNotEmpty() == true) {
                fragment.visible(fragment.requireView().findViewById<ImageView>(R.id.iv_fun_group))
            }
        }
        fragment.requireView().findViewById<ImageView>(R.id.iv_live_record).visible()
    }
}
