/*
 * View callbacks for course selection: one delivers the classify node list, and two report course
 * loading for one node, passing that node back with the data or a failure message.
 */
package com.bellevik.live.modules.main.common.mvp.contract;

import com.bellevik.live.base.BaseView;
import com.bellevik.live.model.ClassifyNodeBean;
import com.bellevik.live.model.CourseBean;

import java.util.ArrayList;

public interface CourseSelectionView extends BaseView {
    void onClassifyNodeModelsSuccess(ArrayList<ClassifyNodeBean.ClassifyNodeModel> classifyNodeModels);

    void onCourseModelsSuccess(ClassifyNodeBean.ClassifyNodeModel classifyNodeModel, CourseBean.DataBean dataBean);

    void onCourseModelsFailure(ClassifyNodeBean.ClassifyNodeModel classifyNodeModel, String message);
}
