/*
 * Callback that delivers finished-course data with an int refresh flag.
 */
package com.bellevik.live.modules.view.teachercenter;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.CourseManageDoneListBean;

public interface CourseFinishDoneView extends BaseView {
    void showResult(int isRefresh,CourseManageDoneListBean doneListBean);
}
