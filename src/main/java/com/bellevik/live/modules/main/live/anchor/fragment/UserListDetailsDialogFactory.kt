/*
 * Returns UserListDetailsDialog.getInstance() on each invocation, as a no-argument function
 * factory.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import com.bellevik.live.modules.main.live.anchor.dialog.web.UserListDetailsDialog

internal object UserListDetailsDialogFactory : () -> UserListDetailsDialog {
    override fun invoke() = UserListDetailsDialog.getInstance()
}
