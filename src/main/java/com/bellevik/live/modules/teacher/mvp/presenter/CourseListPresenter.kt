/*
 * Requests one page of the teacher's course list, filtered by subjectType, and passes it to the
 * view with the caller's refresh flag. The page size is fixed by the companion constant.
 */
package com.bellevik.live.modules.teacher.mvp.presenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.modules.teacher.model.SubjectListBean
import com.bellevik.live.modules.teacher.mvp.contract.CourseListView
import com.bellevik.live.net.HttpParam

class CourseListPresenter(baseView: CourseListView) : BasePresenter<CourseListView>(baseView) {
    companion object {
        /**
         * Every request asks for 20 items per page, whatever the caller passes as pageNo.
         */
        const val pageSize = 20
    }

    /**
     * 全部或已审核课程列表
     */
    fun requestCourseList(isRefresh: Boolean, pageNo: Int, subjectType: Int) {
        val params = HttpParam()
        params.put("pageNo", pageNo)
        params.put("pageSize", pageSize)
        params.put("subjectType", subjectType)
        requestData(apiServer.getSubjectList(params), object : BaseObserver<SubjectListBean>(baseView, true) {
            override fun onSuccess(data: SubjectListBean?) {
                // A missing response or missing data shows SERVER_DATA_ERROR instead of the list.
                // isRefresh reaches showCourseListResult unchanged.
                if (data?.data == null) {
                    baseView.showError(SERVER_DATA_ERROR)
                    return
                }

                baseView.showCourseListResult(isRefresh, data)
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }

}
