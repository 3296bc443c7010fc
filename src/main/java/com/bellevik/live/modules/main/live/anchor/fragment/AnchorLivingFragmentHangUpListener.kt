/*
 * Handles the hang-up dialog's choice. With a model, it ends that one link-mic session through the
 * pusher fragment; with none, it hangs up all. It then closes the dialog.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import com.bellevik.live.modules.main.live.anchor.linkmic.dialog.HangUpDialog
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo

internal class AnchorLivingFragmentHangUpListener(
    private val dialog: HangUpDialog,
    private val fragment: AnchorLivingFragment
) : HangUpDialog.Listener {
    override fun onHangUp(activeModel: AnchorInfo?) {
        when {
            // If pusherFragment is null, or its onHangUp yields null, onHangUpAll runs instead.
            activeModel != null -> fragment.pusherActivity.pusherFragment
                ?.onHangUp(activeModel)
                ?: fragment.onHangUpAll()
            else -> fragment.onHangUpAll()
        }
        dialog.dismiss()
    }
}
