/*
 * Returns CourseDialog.newInstance() on each call, so callers can create the course dialog lazily.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.modules.main.live.audience.dialog.CourseDialog

object CourseDialogProvider : () -> CourseDialog {

    override fun invoke(): CourseDialog {
        return CourseDialog.newInstance()
    }
}
