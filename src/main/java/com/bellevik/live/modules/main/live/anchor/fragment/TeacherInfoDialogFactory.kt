/*
 * Creates a new TeacherInfoDialog on each invocation, as a no-argument function.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import com.bellevik.live.modules.main.live.anchor.dialog.TeacherInfoDialog

internal object TeacherInfoDialogFactory : () -> TeacherInfoDialog {

    override fun invoke() = TeacherInfoDialog()
}
