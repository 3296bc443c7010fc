/*
 * Paid course list callbacks: the list arrives with an isRefresh flag, and each pay result names
 * the list position it concerns.
 */
package com.bellevik.live.modules.main.course.buy;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.OrderPayModel;
import com.bellevik.live.model.PaidCourseModel;

import java.util.List;

public interface PaidCourseView extends BaseView {
    void getPaidCourseListSuccess(boolean isRefresh, List<PaidCourseModel> courseModels);
    void onPayOrderSuccess(int position,OrderPayModel orderPayModel);
}
