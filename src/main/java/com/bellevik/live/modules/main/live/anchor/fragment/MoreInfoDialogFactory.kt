/*
 * Creates a new MoreInfoDialog on each invocation, as a no-argument function.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import com.bellevik.live.modules.main.live.anchor.dialog.MoreInfoDialog

internal object MoreInfoDialogFactory : () -> MoreInfoDialog {

    override fun invoke() = MoreInfoDialog()
}
