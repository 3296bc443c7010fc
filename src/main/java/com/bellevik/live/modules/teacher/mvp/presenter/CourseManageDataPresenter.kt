/*
 * Serves a course data screen with two independent requests. The first is the course detail,
 * reported through onAction with code 200 or -1. The second is a paged reward list for a room,
 * delivered through showListResult. The two requests share no state and may run in any order.
 */
package com.bellevik.live.modules.teacher.mvp.presenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.CourseDetailBean
import com.bellevik.live.model.LiveRewardListBean
import com.bellevik.live.modules.main.common.mvp.contract.CourseManageDataView
import com.bellevik.live.net.HttpParam

class CourseManageDataPresenter(baseView: CourseManageDataView) : BasePresenter<CourseManageDataView>(baseView) {

    /**
     * 查询课程详情
     */
    fun requestCourseDetail(courseCode: String) {
        val params = HttpParam()
        params.put("code", courseCode)
        requestData(apiServer.courseDetail(params), object : BaseObserver<CourseDetailBean>(baseView, true) {
            override fun onSuccess(o: CourseDetailBean?) {
                // A null body or null data reports -1 with the possibly null response object, not
                // with an error message.
                if (o?.data == null) {
                    baseView.onAction(-1, o)
                    return
                }

                baseView.onAction(200, o)
            }

            // Failures report -1 with the message string, so onAction's second argument is either
            // a bean or a String.
            override fun onError(msg: String) {
                baseView.showError(msg)
                baseView.onAction(-1, msg)
            }
        })
    }

    /**
     * 查询课程礼物列表
     */
    fun getLiveRewardList(roomId: String, queryType: Int, pageNo: Int, pageSize: Int, isRefresh: Boolean) {
        // Unlike CourseListPresenter, the page size here is chosen by the caller.
        val params = HttpParam()
        params.put("roomId", roomId)
        params.put("queryType", queryType)
        params.put("pageNo", pageNo)
        params.put("pageSize", pageSize)
        requestData(apiServer.getLiveRewardList(params), object : BaseObserver<LiveRewardListBean>(baseView, true) {
            override fun onSuccess(o: LiveRewardListBean?) {
                // Missing data goes to onAction with -1, the same channel the detail request uses,
                // and showListResult is not called.
                if (o?.data == null) {
                    baseView.onAction(-1, o)
                    return
                }

                baseView.showListResult(o, isRefresh)
            }

            // Failures only show the message. No -1 action is sent, unlike requestCourseDetail.
            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }

}
