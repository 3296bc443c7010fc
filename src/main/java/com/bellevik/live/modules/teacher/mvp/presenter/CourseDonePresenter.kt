/*
 * Loads the finished-course list for one subject and passes it to the view. The result is tagged
 * to show whether it is a first load or a continuation.
 */
package com.bellevik.live.modules.teacher.mvp.presenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.modules.teacher.mvp.contract.CourseFinishDoneView
import com.bellevik.live.model.CourseManageDoneListBean
import com.bellevik.live.net.HttpParam

class CourseDonePresenter(baseView: CourseFinishDoneView) : BasePresenter<CourseFinishDoneView>(baseView) {

    fun requestCourseDoneList(seqno: Int?, subjectCode: String) {
        val params = HttpParam()
        params.put("subjectCode", subjectCode)

        // A null seqno means a first load: no seqno is sent and refreshType is 0. Any other seqno,
        // such as 40, is sent and gives refreshType 1, which is passed to showResult.
        val refreshType: Int

        if (seqno == null) {
            refreshType = 0
        } else {
            params.put("seqno", seqno)
            refreshType = 1
        }

        requestData(apiServer.finishCourseList(params), object : BaseObserver<CourseManageDoneListBean>(baseView, false) {
            override fun onSuccess(o: CourseManageDoneListBean) {
                // A response without data is dropped silently, and the view gets no callback.
                if (o.data == null) {
                    return
                }

                baseView.showResult(refreshType, o)
            }

            // Failures both show the message and report action -1 with that message.
            override fun onError(msg: String) {
                baseView.showError(msg)
                baseView.onAction(-1, msg)
            }
        })
    }
}
