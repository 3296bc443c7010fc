/*
 * Single callback that hands a TeacherResultBean to the implementing view.
 */
package com.bellevik.live.modules.main.course.buy;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.TeacherResultBean;

public interface WatchSubjectView extends BaseView{
    void showResult(TeacherResultBean resultBean);
}
