/*
 * Dismisses the given follow dialog when invoked, but only while it is still added, so a late or
 * repeated callback does nothing.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.modules.main.live.audience.dialog.LiveFollowDialog

class CancelFollowDismissLambda(
    private val dialog: LiveFollowDialog
) : () -> Unit {

    override fun invoke() {
        if (dialog.isAdded)
            dialog.dismiss()
    }

}
