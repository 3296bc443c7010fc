/*
 * A single callback taking the CourseDetailBean type, the bean TeacherServer.courseDetail emits.
 */
package com.bellevik.live.modules.teacher.mvp.contract;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.CourseDetailBean;

public interface ManageCourseView extends BaseView {
    void showCourseDetailResult(CourseDetailBean bean);
}
