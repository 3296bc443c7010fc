/*
 * Supplies a new LiveChatDialog from its newInstance factory on each invocation.
 */
package com.bellevik.live.modules.live.fragment

import com.bellevik.live.modules.live.dialog.LiveChatDialog

internal class LiveChatDialogFactory() : () -> LiveChatDialog {
    override fun invoke(): LiveChatDialog {
        return LiveChatDialog.newInstance()
    }
}
