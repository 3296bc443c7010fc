/*
 * Runs once a recorded clip's share URL is ready. It pauses replay if it was playing, shows a
 * loading message for a time scaled to the clip length, then opens a ShareVideoDialog whose
 * callback resumes playback if it had been playing.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.databinding.LayLiveReplaySeekBarBinding
import com.bellevik.live.modules.main.live.audience.dialog.recordlive.ShareVideoDialog
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * M3U8 分享成功回调 Lambda
 * 获取到分享URL后显示录屏分享弹窗
 */
internal class ShareM3u8UrlSuccessLambda(
    private val url: String,
    private val coverUrl: String,
    private val liveModel: LiveAudienceModel,
    private val fragment: LiveFragment,
    private val m3u8Url: String,
    private val length: Int
) : (LayLiveReplaySeekBarBinding) -> Unit {
    override fun invoke(seekBar: LayLiveReplaySeekBarBinding) {
        // A selected ivPlay means playback is on; clicking it pauses, and the saved flag later
        // decides whether to click it again.
        val isPlaying = seekBar.ivPlay.isSelected
        if (isPlaying) seekBar.ivPlay.performClick()
        CoroutineScope(Dispatchers.Main).launch {
            val loadingActivity = fragment.liveActivity
            loadingActivity?.apply {
                showLoading("生成视频中...")
                // Waits 50 ms per unit of length, so a length of 40 waits 2000 ms; there is no
                // wait when the activity is null.
                delay(length * 50L)
            }
            // The fragment can be detached during the wait, so the dialog is shown only while it
            // is still added.
            if (!fragment.isAdded) {
                loadingActivity?.hideLoading()
                return@launch
            }
            val currentActivity = fragment.liveActivity ?: return@launch
            val dialog = ShareVideoDialog.newInstance(
                currentActivity, url, coverUrl, liveModel.currentScreenMode
            ) {
                if (isPlaying) {
                    seekBar.ivPlay.performClick()
                }
            }
            dialog.show(fragment.childFragmentManager, "shareM3u8Video")
            fragment.liveActivity?.hideLoading()
        }
    }
}
