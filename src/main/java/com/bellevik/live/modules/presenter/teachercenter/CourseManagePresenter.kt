/*
 * Loads course-management lists for a generic BaseView and reports each outcome through onAction
 * with a numeric code. The codes are 200 for the managed course list and 0 or 1 for the finished
 * list, depending on whether seqno was empty. Missing data or a failed request gives -1, and
 * failures also show the message.
 */
package com.bellevik.live.modules.presenter.teachercenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.model.CourseManageDoneListBean
import com.bellevik.live.model.CourseManageListBean
import com.bellevik.live.net.HttpParam

class CourseManagePresenter(baseView: BaseView) : BasePresenter<BaseView>(baseView) {

    /**
     * 正常开课教师获取课程列表，开课申请被驳回的教师获取被驳回列表
     */
    fun requestCourseManage() {
        val param = HttpParam()
        requestData(apiServer.manageCourseList(param),
            object : BaseObserver<CourseManageListBean>(baseView, true) {
                override fun onSuccess(o: CourseManageListBean?) {
                    // o?.data covers both a null response and a response without data. In either
                    // case the response is passed back with code -1.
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

    fun requestCourseDoneList(seqno: String?) {
        val param = HttpParam()
        if (seqno != null) {
            if (!(seqno.isEmpty())) {
            }
        }
        // seqno is put into the parameters as given, whether it is null, empty or filled.
        param.put("seqno", seqno)
        requestData(apiServer.finishCourseList(param),
            object : BaseObserver<CourseManageDoneListBean>(baseView, true) {
                override fun onSuccess(o: CourseManageDoneListBean) {
                    o.data ?: run {
                        baseView.onAction(-1, o)
                        return
                    }
                    // For example, a null or empty seqno gives code 0, while "12" gives code 1.
                    baseView.onAction(if (seqno.isNullOrEmpty()) 0 else 1, o)
                }

                override fun onError(msg: String) {
                    baseView.showError(msg)
                    baseView.onAction(-1, msg)
                }

            })

    }
}
