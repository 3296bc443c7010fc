/*
 * Function object that produces a LinkMicDialog through its newInstance call each time it is
 * invoked.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.modules.main.live.audience.dialog.LinkMicDialog

internal object LinkMicDialogFactory : () -> LinkMicDialog {
    override fun invoke(): LinkMicDialog {
        return LinkMicDialog.newInstance()
    }
}
