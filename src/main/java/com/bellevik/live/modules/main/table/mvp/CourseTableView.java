/*
 * Callbacks for a course table load, with a model list on success or a string on failure.
 */
package com.bellevik.live.modules.main.table.mvp;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.CourseTableModel;

import java.util.List;

public interface CourseTableView extends BaseView {

    void onCourseTableSuccess(List<CourseTableModel> courseTableModels);

    /**
     * The failure carries only a string, with no code or exception, so screens can show it but not
     * branch on a cause.
     */
    void onCourseTableFailure(String failResult);
}
