/*
 * Loads the teacher-center anchor information and delivers it to TeacherCenterView through
 * getTeacherInfo. It shows SERVER_DATA_ERROR when the response has no data, and the server message
 * when the request fails.
 */
package com.bellevik.live.modules.presenter.teachercenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.TeacherCenterBean
import com.bellevik.live.modules.view.TeacherCenterView
import com.bellevik.live.net.HttpParam

/**
 * @Description:教师中心
 */
class TeacherCenterPresenter(baseView: TeacherCenterView) : BasePresenter<TeacherCenterView>(baseView) {

    fun getAnchor() {
        // The request is sent with an empty parameter set.
        val param = HttpParam()
        requestData(apiServer.anchorInfo(param),
            object : BaseObserver<TeacherCenterBean>(baseView, true) {
                override fun onSuccess(o: TeacherCenterBean) {
                    // Checking data first means getTeacherInfo only receives responses that carry
                    // data.
                    o.data ?: run {
                        baseView.showError(SERVER_DATA_ERROR)
                        return
                    }
                    baseView.getTeacherInfo(o)
                }

                override fun onError(msg: String) {
                    baseView.showError(msg)
                }

            })
    }
}
