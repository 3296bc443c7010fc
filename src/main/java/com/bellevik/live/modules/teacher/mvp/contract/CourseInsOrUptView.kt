/*
 * Defines the single required callback, fired after a course is created or edited.
 */
package com.bellevik.live.modules.teacher.mvp.contract

import com.bellevik.live.base.BaseView

interface CourseInsOrUptView : BaseView {

    /**
     * 创建（编辑）课程成功
     */
    fun onOprCourseSuccess()
}
