/*
 * Callbacks that pass course-selection results to a screen; every method has an empty default, so
 * a view overrides only what it shows.
 */
package com.bellevik.live.modules.main.course.mvp.contract

import com.bellevik.live.base.BaseView
import com.bellevik.live.model.ClassifyNodeBean.ClassifyNodeModel
import com.bellevik.live.model.CourseBean
import com.bellevik.live.model.CourseModel

interface CourseSelectionView : BaseView {
    fun onClassifyNodeModelsSuccess(models: ArrayList<ClassifyNodeModel>) {}
    fun onCourseModelsSuccess(model: ClassifyNodeModel, pageModel: CourseBean.DataBean) {}
    fun onCourseModelsSuccess(model: ArrayList<CourseModel>) {}
    fun onCourseModelsFailure(model: ClassifyNodeModel?, error: String) {}
}
