/*
 * Sends clicks on a dialog's buttons to SensorsDataAutoTrackHelper.trackDialog, so a button wired
 * to this listener records the click and does nothing else.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import android.content.DialogInterface
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

@Suppress(
  "ACCIDENTAL_OVERRIDE",
  "DEPRECATED_IDENTITY_EQUALS",
  "KotlinRedundantDiagnosticSuppress"
)
internal class LiveFragmentCancelDialogListener : DialogInterface.OnClickListener {
  private constructor() {
  }

  /**
   * Kotlin initialises this holder on first access, so the single instance is created when
   * getINSTANCE is first called.
   */
  private object SINGLETON {
    internal val INSTANCE: LiveFragmentCancelDialogListener = LiveFragmentCancelDialogListener()

  }

  companion object {
    fun getINSTANCE(): LiveFragmentCancelDialogListener {
      return SINGLETON.INSTANCE
    }
  }

  override fun onClick(di: DialogInterface, i: Int) {
    SensorsDataAutoTrackHelper.trackDialog(di, i)
  }
}
