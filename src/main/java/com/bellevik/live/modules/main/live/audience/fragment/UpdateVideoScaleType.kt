/*
 * Chooses the audio cover image's scale type from the client config. In full screen the image is
 * cropped to fill the view. Otherwise it stays centred and is only shrunk to fit, never cropped.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import android.widget.ImageView
import com.bellevik.live.databinding.LayLiveAudioCoverBinding
import com.bellevik.live.modules.main.live.audience.model.ClientConfig

internal class UpdateVideoScaleType(
    private val config: ClientConfig,
    private val fragment: LiveFragment
) : Function1<LayLiveAudioCoverBinding, Unit> {

    override fun invoke(mBinding: LayLiveAudioCoverBinding) {
        mBinding.ivAudioCoverImage.scaleType = if (config.isFullScreen) {
            ImageView.ScaleType.CENTER_CROP
        } else {
            ImageView.ScaleType.CENTER_INSIDE
        }
    }
}
