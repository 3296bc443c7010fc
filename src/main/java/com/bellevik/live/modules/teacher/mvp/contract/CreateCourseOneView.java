/*
 * Callbacks for a subject-editing step. The four bean-taking methods match the response types of
 * TeacherServer's querySubject, subjectLevelSelectList, getAllSkuList and getLecturerDefaultSku.
 * finishSubjectSuccess takes no argument, so no response data reaches the view through it.
 */
package com.bellevik.live.modules.teacher.mvp.contract;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.modules.teacher.model.DefaultLectureSkuBean;
import com.bellevik.live.modules.teacher.model.QuerySubjectBean;
import com.bellevik.live.modules.teacher.model.SkuAllBean;
import com.bellevik.live.modules.teacher.model.SubjectLevelBean;

public interface CreateCourseOneView extends BaseView {

    void showCourseDetailResult(QuerySubjectBean bean);

    void showSubjectLevel(SubjectLevelBean mSubjectLevelBean);

    void showAllSkuList(SkuAllBean mSkuAllBean);

    void finishSubjectSuccess();

    void showDefaultLectureSkuResult(DefaultLectureSkuBean bean);
}
