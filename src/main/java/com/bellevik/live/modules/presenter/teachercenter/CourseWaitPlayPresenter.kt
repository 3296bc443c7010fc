/*
 * Requests the detail of one course by its code and hands it to ManageCourseView. It shows
 * SERVER_DATA_ERROR when the response carries no data, and the server's message when the request
 * fails.
 */
package com.bellevik.live.modules.presenter.teachercenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.CourseDetailBean
import com.bellevik.live.modules.view.teachercenter.ManageCourseView
import com.bellevik.live.net.HttpParam

/**
 * 等待开播的课程详情
 */
class CourseWaitPlayPresenter(baseView: ManageCourseView) :
    BasePresenter<ManageCourseView>(baseView) {


    fun courseDetail(code: String) {
        val param = HttpParam()
        param.put("code", code)
        requestData(apiServer.courseDetail(param),
            object : BaseObserver<CourseDetailBean>(baseView, true) {
                override fun onSuccess(o: CourseDetailBean) {
                    // The early return keeps showCourseDetailResult from being called with a
                    // response whose data is null.
                    o.data ?: run {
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
