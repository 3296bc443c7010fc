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
                // Every coded error, 60002 among them, shows its server message as a toast.
                ToastUtil.showToast(errorMsg)
            }

            // Network and parse failures show their text as a toast as well.
            override fun onError(msg: String?) {
                ToastUtil.showToast(msg)
            }
        })
    }
}
