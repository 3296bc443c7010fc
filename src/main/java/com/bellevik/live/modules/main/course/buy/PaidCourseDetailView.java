/*
 * Callbacks a paid course detail screen implements: one receives the loaded subject info, the
 * other the order payment result.
 */
package com.bellevik.live.modules.main.course.buy;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.OrderPayModel;
import com.bellevik.live.model.SubjectInfoBean;

public interface PaidCourseDetailView extends BaseView{
    void onSubjectInfoSuccess(SubjectInfoBean subjectInfoBean);
    void onPayOrderSuccess(OrderPayModel orderPayModel);
}
