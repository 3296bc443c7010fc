package com.bellevik.live.modules.teacher.mvp.presenter

import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.modules.teacher.mvp.contract.CourseInsOrUptView
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.ToastUtil

class CourseInsOrUptPresenter(mView: CourseInsOrUptView) : BasePresenter<CourseInsOrUptView>(mView) {

    fun addOrUpdateSubject(map: Map<String, Any>) {
        val params = HttpParam()
        params.putAll(map)

        requestData(apiServer.addOrUpdateSubject(params), object : BaseObserver<BaseModel>(baseView, true) {
            override fun onSuccess(o: BaseModel) {
                baseView.onOprCourseSuccess()
            }

            // 专门处理错误信息
            override fun onError(errorCode: Int, errorMsg: String?) {
                // Only error code 60002 shows its server message as a toast; every other coded
                // error passes with no feedback.
                if (errorCode==60002){
                    ToastUtil.showToast(errorMsg)
                }
            }

            // 错误信息由上面的方法处理
            override fun onError(msg: String?) {}
        })
    }
}
