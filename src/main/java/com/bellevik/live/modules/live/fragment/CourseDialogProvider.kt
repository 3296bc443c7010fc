/*
 * Supplies a new CourseDialog from its newInstance factory on each invocation.
 */
package com.bellevik.live.modules.live.fragment

import com.bellevik.live.modules.live.dialog.CourseDialog

internal class CourseDialogProvider : () -> CourseDialog {
    override fun invoke(): CourseDialog {
        return CourseDialog.newInstance()
    }
}
