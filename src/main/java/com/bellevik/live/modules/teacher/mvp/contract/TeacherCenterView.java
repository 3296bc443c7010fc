/*
 * getTeacherInfo takes a TeacherCenterBean, the payload type anchorInfo wraps, and returns
 * nothing.
 */
package com.bellevik.live.modules.teacher.mvp.contract;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.TeacherCenterBean;

/**
 * 讲师中心首页
 */
public interface TeacherCenterView extends BaseView {

    void getTeacherInfo(TeacherCenterBean bean);
}
