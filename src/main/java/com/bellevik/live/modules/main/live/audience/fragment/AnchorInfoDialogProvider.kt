/*
 * Supplies the anchor info dialog on demand, returning whatever AnchorInfoDialog.getInstance
 * yields on each call.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.modules.main.live.audience.dialog.web.AnchorInfoDialog

object AnchorInfoDialogProvider : () -> AnchorInfoDialog {

    override fun invoke(): AnchorInfoDialog {
        return AnchorInfoDialog.getInstance()
    }
}
