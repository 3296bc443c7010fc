/*
 * Each invocation returns the LiveChatDialog built by its newInstance method, acting as a
 * no-argument factory.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.modules.main.live.audience.dialog.LiveChatDialog

internal object LiveChatDialogFactory : () -> LiveChatDialog {
    override fun invoke(): LiveChatDialog {
        return LiveChatDialog.newInstance()
    }
}
