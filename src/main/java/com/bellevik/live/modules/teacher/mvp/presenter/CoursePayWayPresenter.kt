/*
 * Fetches the teacher authentication record with an empty parameter set and passes it to the
 * view's showResult.
 */
package com.bellevik.live.modules.teacher.mvp.presenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.modules.teacher.model.AuthTeacherBean
import com.bellevik.live.modules.teacher.mvp.contract.CoursePayWayView
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.ToastUtil

class CoursePayWayPresenter(baseView: CoursePayWayView) : BasePresenter<CoursePayWayView>(baseView) {


    fun getAnchor(){
        val params = HttpParam()
        requestData(apiServer.teacherAuth(params), object : BaseObserver<AuthTeacherBean>(baseView,true) {
            override fun onSuccess(o: AuthTeacherBean) {
                // Missing data shows SERVER_DATA_ERROR as a toast, rather than through showError,
                // which handles request failures.
                if (o.data==null){
                    ToastUtil.showToast(SERVER_DATA_ERROR)
                    return
                }
                baseView?.showResult(o)
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }
}
