/*
 * Callback that gives a teacher-center screen its TeacherCenterBean.
 */
package com.bellevik.live.modules.view;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.TeacherCenterBean;

public interface TeacherCenterView extends BaseView {
    void getTeacherInfo(TeacherCenterBean bean);
}
