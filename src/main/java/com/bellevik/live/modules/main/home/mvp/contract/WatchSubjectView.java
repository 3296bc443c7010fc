/*
 * View callback that receives a TeacherResultBean to display.
 */
package com.bellevik.live.modules.main.home.mvp.contract;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.TeacherResultBean;

public interface WatchSubjectView extends BaseView{
    void showResult(TeacherResultBean data);
}
