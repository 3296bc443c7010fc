/*
 * Makes the root of the replay seek bar binding fully transparent; unlike GONE, the view keeps its
 * layout space and still receives touches. getINSTANCE returns one shared instance.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.databinding.LayLiveReplaySeekBarBinding

@Suppress(
  "ACCIDENTAL_OVERRIDE",
  "DEPRECATED_IDENTITY_EQUALS",
  "KotlinRedundantDiagnosticSuppress"
)
internal class LiveFragmentPipSeekBarAction private constructor() :
  Function1<LayLiveReplaySeekBarBinding, Unit> {
  override fun invoke(binding: LayLiveReplaySeekBarBinding) {
    binding.root.alpha = 0f
  }

  private object SINGLETON {
    internal val INSTANCE: LiveFragmentPipSeekBarAction = LiveFragmentPipSeekBarAction()

  }

  companion object {
    fun getINSTANCE(): LiveFragmentPipSeekBarAction {
      return SINGLETON.INSTANCE
    }
  }
}
