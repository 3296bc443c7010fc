package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.databinding.LayLiveReplaySeekBarBinding

/**
 * 直播回播SeekBar alpha 恢复动作
 * 恢复控件的透明度到正常值(1.0f)
 */
internal val replaySeekBarAlphaReset: (LayLiveReplaySeekBarBinding) -> Unit = { binding ->
    binding.root.alpha = 1f
}
