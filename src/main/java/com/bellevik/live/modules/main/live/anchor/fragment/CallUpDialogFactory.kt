/*
 * Creates a new CallUpDialog on each invocation, as a no-argument function.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import com.bellevik.live.modules.main.live.anchor.dialog.CallUpDialog

internal object CallUpDialogFactory : () -> CallUpDialog {

    override fun invoke() = CallUpDialog()
}
