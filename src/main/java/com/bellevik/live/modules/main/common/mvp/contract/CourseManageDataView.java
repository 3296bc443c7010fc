package com.bellevik.live.modules.main.common.mvp.contract;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.LiveRewardListBean;

/**
 * View of CourseManageDataPresenter. The course detail arrives through onAction (200, or -1 on
 * failure); the reward list through showListResult.
 */
public interface CourseManageDataView extends BaseView {
    void showListResult(LiveRewardListBean bean, boolean isRefresh);
}
