/*
 * Returns BindingDialog.getInstance() each time it is invoked, as a no-argument function.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import com.bellevik.live.modules.main.live.anchor.dialog.web.BindingDialog

internal object BindingDialogFactory : () -> BindingDialog {
    override fun invoke() = BindingDialog.getInstance()
}
