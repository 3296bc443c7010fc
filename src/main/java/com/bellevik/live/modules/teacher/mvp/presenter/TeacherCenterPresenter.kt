/*
 * Loads the teacher's anchor info with an empty request. It passes the TeacherCenterBean to
 * getTeacherInfo and sends failures or a missing payload to showError.
 */
package com.bellevik.live.modules.teacher.mvp.presenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.model.TeacherCenterBean
import com.bellevik.live.modules.teacher.mvp.contract.TeacherCenterView
import com.bellevik.live.net.HttpParam

class TeacherCenterPresenter(baseView: TeacherCenterView):BasePresenter<TeacherCenterView>(baseView) {

    fun getAnchor(){
        val param = HttpParam()
        // Unlike the other presenters here, the observer is built with only the view argument.
        requestData(apiServer.anchorInfo(param),object :BaseObserver<BaseDataModel<TeacherCenterBean>>(baseView){
            override fun onSuccess(o: BaseDataModel<TeacherCenterBean>) {
                // A reply with null data is reported as SERVER_DATA_ERROR, so getTeacherInfo is
                // only called with a non-null bean.
                if (o.data ==null){
                    baseView.showError(SERVER_DATA_ERROR)
                    return
                }
                baseView.getTeacherInfo(o.data)
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }
}
