/*
 * Supplies a new LinkMicDialog from its newInstance factory on each invocation.
 */
package com.bellevik.live.modules.live.fragment

import com.bellevik.live.modules.live.dialog.LinkMicDialog

internal class LinkMicDialogFactory() : () -> LinkMicDialog {
    override fun invoke(): LinkMicDialog {
        return LinkMicDialog.newInstance()
    }
}
