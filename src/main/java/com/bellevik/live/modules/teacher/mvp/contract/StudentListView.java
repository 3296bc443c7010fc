/*
 * Reports a student list load either as a list of StudentModel or as an error string, through two
 * separate callbacks.
 */
package com.bellevik.live.modules.teacher.mvp.contract;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.StudentModel;

import java.util.List;

public interface StudentListView extends BaseView {
    void onStudentListSuccess(List<StudentModel> list);

    void onStudentListFail(String err);
}
