/*
 * Fills the audio-only cover: the image at url is loaded into the cover view through GlideUtils,
 * then its scale type is set from the client's full-screen flag.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import android.widget.ImageView
import com.bellevik.live.databinding.LayLiveAudioCoverBinding
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.live.audience.model.RoomModel
import com.bellevik.live.utils.glide.GlideUtils

/**
 * 纯音频封面
 */
internal class AudioCoverLambda(
    private val url: String,
    private val room: RoomModel,
    private val liveModel: LiveAudienceModel,
    private val liveFragment: LiveFragment
) : (LayLiveAudioCoverBinding) -> Unit {
    override fun invoke(mBinding: LayLiveAudioCoverBinding) {
        with(mBinding) {
            GlideUtils.loadImage(root.context, url, 0, ivAudioCoverImage)
            // Posted, so the scale type is applied after the work already queued on the view's
            // thread.
            ivAudioCoverImage.post {
                // Full screen uses CENTER_CROP to fill the view and cut the edges; otherwise
                // CENTER_INSIDE keeps the whole image visible.
                ivAudioCoverImage.scaleType =
                    if (liveModel.clientConfig.isFullScreen) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.CENTER_INSIDE
            }
        }
    }
}
