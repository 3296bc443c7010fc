package com.bellevik.live.modules.live.fragment

import com.bellevik.live.modules.live.dialog.CourseDialog

internal class LiveFragmentCourseDialog2 : () -> CourseDialog {
    override fun invoke(): CourseDialog {
        // Creates a new CourseDialog on every call.
        return CourseDialog.newInstance()
    }
}
