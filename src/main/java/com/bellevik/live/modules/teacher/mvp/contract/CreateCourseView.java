/*
 * Callbacks for creating or editing a course. Their bean types match the responses of
 * TeacherServer's getSubjectList, courseDetail, getDurationList and getFeeChooseList.
 */
package com.bellevik.live.modules.teacher.mvp.contract;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.CourseDetailBean;
import com.bellevik.live.model.DurationListBean;
import com.bellevik.live.model.FeeChooseBean;
import com.bellevik.live.modules.teacher.model.SubjectListBean;

public interface CreateCourseView extends BaseView {
    void showCourseListResult(SubjectListBean bean);

    //课程目录编辑
    void showCourseDetailResult(CourseDetailBean bean);

    void showDurationList(DurationListBean bean);

    void showFeeChooseList(FeeChooseBean bean);

    /**
     * Takes no argument, so the add-or-update response is not passed to the view.
     */
    void addOrUpdateCourseSuccess();

    //课程下架
    void offShelvesSuccess(boolean isSuccess);
}
