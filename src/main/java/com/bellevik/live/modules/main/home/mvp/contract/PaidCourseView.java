/*
 * View callbacks for a paid course list: a page of courses arrives with a refresh flag, and a
 * payment order result arrives with an int flag.
 */
package com.bellevik.live.modules.main.home.mvp.contract;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.OrderPayModel;
import com.bellevik.live.model.PaidCourseModel;

import java.util.List;

public interface PaidCourseView extends BaseView {
    void getPaidCourseListSuccess(boolean isRefresh, List<PaidCourseModel> datas);

    void onPayOrderSuccess(int flag, OrderPayModel orderPayModel);
}
