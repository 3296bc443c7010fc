/*
 * Hands the view the AuthTeacherBean, which TeacherServer.teacherAuth emits directly with no
 * BaseDataModel wrapper.
 */
package com.bellevik.live.modules.teacher.mvp.contract;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.modules.teacher.model.AuthTeacherBean;

/**
 * 老师认证
 */
public interface CoursePayWayView extends BaseView {

    void showResult(AuthTeacherBean bean);
}
