/*
 * Callback that gives a course-management screen its CourseDetailBean.
 */
package com.bellevik.live.modules.view.teachercenter;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.CourseDetailBean;

public interface ManageCourseView extends BaseView {
    void showCourseDetailResult(CourseDetailBean courseDetailBean);
}
