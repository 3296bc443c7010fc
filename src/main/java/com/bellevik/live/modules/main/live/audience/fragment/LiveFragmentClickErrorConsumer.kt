/*
 * Consumes a Throwable and ignores it; getINSTANCE gives every caller the same instance, which the
 * private holder object creates on first use.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import io.reactivex.functions.Consumer

@Suppress(
  "ACCIDENTAL_OVERRIDE",
  "DEPRECATED_IDENTITY_EQUALS",
  "KotlinRedundantDiagnosticSuppress"
)
internal class LiveFragmentClickErrorConsumer : Consumer<Throwable> {
  private constructor() {
  }

  private object SINGLETON {
    internal val INSTANCE: LiveFragmentClickErrorConsumer = LiveFragmentClickErrorConsumer()

  }

  companion object {
    fun getINSTANCE(): LiveFragmentClickErrorConsumer {
      return SINGLETON.INSTANCE
    }
  }

  override fun accept(throwable: Throwable) {
  }
}
