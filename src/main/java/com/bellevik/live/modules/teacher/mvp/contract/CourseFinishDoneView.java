/*
 * Receives one finished-course response bean together with the page number it belongs to.
 */
package com.bellevik.live.modules.teacher.mvp.contract;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.CourseManageDoneListBean;

/**
 * 已结课结课列表
 */
public interface CourseFinishDoneView extends BaseView {

    void showResult(int page, CourseManageDoneListBean bean);
}
