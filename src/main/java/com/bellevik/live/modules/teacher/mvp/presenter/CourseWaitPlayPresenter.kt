/*
 * Loads one course's detail by code for the manage-course view. Missing data and request failures
 * both go to showError, and only a response with data reaches showCourseDetailResult.
 */
package com.bellevik.live.modules.teacher.mvp.presenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.CourseDetailBean
import com.bellevik.live.modules.teacher.mvp.contract.ManageCourseView
import com.bellevik.live.net.HttpParam

class CourseWaitPlayPresenter(baseView: ManageCourseView) : BasePresenter<ManageCourseView>(baseView) {


    fun courseDetail(code: String) {
        val params = HttpParam()
        params.put("code", code)
        // This calls the same endpoint as CourseManageDataPresenter.requestCourseDetail, but
        // reports through typed view methods instead of onAction.
        requestData(apiServer.courseDetail(params), object : BaseObserver<CourseDetailBean>(baseView,true) {
            override fun onSuccess(o: CourseDetailBean) {
                if (o.data==null){
                    baseView.showError(SERVER_DATA_ERROR)
                    return
                }
                baseView.showCourseDetailResult(o)
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }
}
