/*
 * Hang-up action for a link-mic layout binding: it simulates a tap on tvHangUp, so hanging up runs
 * whatever click listener that view already has. One shared instance comes from getINSTANCE.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.databinding.LayoutLiveLinkMicBinding

@Suppress(
  "ACCIDENTAL_OVERRIDE",
  "DEPRECATED_IDENTITY_EQUALS",
  "KotlinRedundantDiagnosticSuppress"
)
internal class LiveFragmentHangUpAction private constructor() :
  Function1<LayoutLiveLinkMicBinding, Unit> {
  override fun invoke(binding: LayoutLiveLinkMicBinding) {
    binding.tvHangUp.performClick()
  }

  private object SINGLETON {
    internal val INSTANCE: LiveFragmentHangUpAction = LiveFragmentHangUpAction()

  }

  companion object {
    fun getINSTANCE(): LiveFragmentHangUpAction {
      return SINGLETON.INSTANCE
    }
  }
}
