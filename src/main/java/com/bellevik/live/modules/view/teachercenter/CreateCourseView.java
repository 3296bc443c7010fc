/*
 * Callbacks for creating or editing a course: save confirmation, course detail, and the duration,
 * fee and SKU option lists.
 */
package com.bellevik.live.modules.view.teachercenter;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.CourseDetailBean;
import com.bellevik.live.model.DurationListBean;
import com.bellevik.live.model.FeeChooseBean;
import com.bellevik.live.model.TeacherSkuBean;

public interface CreateCourseView extends BaseView {
    void addOrUpdateCourseSuccess();
    void showCourseDetailResult(CourseDetailBean courseDetailBean);
    void showDurationList(DurationListBean durationListBean);
    void showFeeChooseList(FeeChooseBean feeChooseBean);

    void showSkuList(TeacherSkuBean teacherSkuBean);

    /**
     * One callback serves both taking the course off shelves and deleting it. isDelete tells the
     * two apart.
     */
    void offShelvesSuccess(boolean isDelete);
}
