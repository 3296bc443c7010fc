/*
 * Returns ShoppingDialog.getInstance() on each invocation, as a no-argument function factory.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import com.bellevik.live.modules.main.live.anchor.dialog.web.ShoppingDialog

internal object ShoppingDialogFactory : () -> ShoppingDialog {
    override fun invoke() = ShoppingDialog.getInstance()
}
