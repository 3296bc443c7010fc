/*
 * Fetches the course management list for a subject and reports it through the generic onAction
 * channel. This lets any BaseView host it.
 */
package com.bellevik.live.modules.teacher.mvp.presenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.model.CourseManageListBean
import com.bellevik.live.net.HttpParam

class CourseManagePresenter(baseView: BaseView) : BasePresenter<BaseView>(baseView) {

    /**
     * 课程管理
     */
    fun requestCourseManage(subjectCode: String) {
        val params = HttpParam()
        params.put("subjectCode", subjectCode)
        requestData(apiServer.manageCourseList(params), object : BaseObserver<CourseManageListBean>(baseView, true) {
            override fun onSuccess(o: CourseManageListBean?) {
                // 200 carries the bean. -1 carries either the bean with null data or, on failure,
                // the message string.
                if (o?.data == null) {
                    baseView.onAction(-1, o)
                    return
                }
                baseView.onAction(200, o)
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
                baseView.onAction(-1, msg)
            }
        })
    }

}
