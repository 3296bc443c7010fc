/*
 * A single callback for the course list, where the boolean tells whether the request succeeded, so
 * success and failure share one method.
 */
package com.bellevik.live.modules.teacher.mvp.contract;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.modules.teacher.model.SubjectListBean;

/**
 * 结课列表
 */
public interface CourseListView extends BaseView {

    void showCourseListResult(boolean success, SubjectListBean bean);
}
