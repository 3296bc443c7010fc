/*
 * View callbacks for a paid course detail screen, receiving the loaded subject info and the
 * payment order result.
 */
package com.bellevik.live.modules.main.home.mvp.contract;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.OrderPayModel;
import com.bellevik.live.model.SubjectInfoBean;

public interface PaidCourseDetailView extends BaseView {
    void onSubjectInfoSuccess(SubjectInfoBean data);

    void onPayOrderSuccess(OrderPayModel data);
}
