/*
 * Fetches the finished-course list and passes it to the view with a refresh type that tells
 * whether a seqno was sent. Failures show the message and report action -1.
 */
package com.bellevik.live.modules.presenter.teachercenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.CourseManageDoneListBean
import com.bellevik.live.modules.view.teachercenter.CourseFinishDoneView
import com.bellevik.live.net.HttpParam

/**
 * @Description: 课程管理完成的presenter
 */
class CourseDonePresenter(baseView: CourseFinishDoneView) : BasePresenter<CourseFinishDoneView>(baseView) {

    /**
     * 获取已完成列表数据
     */
    fun requestCourseDoneList(seqno: Int?) {
        val param = HttpParam()
        // refreshType stays 0 when seqno is null, and no seqno parameter is sent then. Any
        // non-null seqno, including 0, is sent and yields 1.
        var refreshType: Int = 0
        if (seqno != null) {
            param.put("seqno", seqno)
            refreshType = 1
        }
        requestData(apiServer.finishCourseList(param),
            object : BaseObserver<CourseManageDoneListBean>(baseView, false) {
                override fun onSuccess(o: CourseManageDoneListBean) {
                    // A response without data returns here, and the view gets no call at all.
                    o.data ?: return
                    baseView.showResult(refreshType, o)
                }

                override fun onError(msg: String) {
                    baseView.showError(msg)
                    baseView.onAction(-1, msg)
                }
            })

    }
}
