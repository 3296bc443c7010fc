/*
 * Callbacks that deliver teacher results and lecturer query results, and confirm a thanks action.
 * The thanks confirmation carries no data.
 */
package com.bellevik.live.modules.view;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.QueryLecturerBean;
import com.bellevik.live.model.TeacherResultBean;

public interface TeacherView extends BaseView {
    void showResult(TeacherResultBean teacherResultBean);
    void showLecturerResult(QueryLecturerBean queryLecturerBean);
    void thanksSuccess();
}
