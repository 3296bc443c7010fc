/*
 * Requests one page of students, filtered by type and sort order, for a StudentListView. The fans
 * list goes to onStudentListSuccess. A failed request, or a reply with no fans list, goes to
 * onStudentListFail rather than a general error callback.
 */
package com.bellevik.live.modules.teacher.mvp.presenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.StudentListBean
import com.bellevik.live.modules.teacher.mvp.contract.StudentListView
import com.bellevik.live.net.HttpParam

class StudentListPresenter(mStudentListView:StudentListView): BasePresenter<StudentListView>(mStudentListView) {
    /**
     * mType is sent under the key fansType, and the caller chooses the page size.
     */
    fun getStudentList(mType: Int, sortType: Int,pageNo:Int,pageSize:Int){
        val param = HttpParam()
        param.put("fansType", mType)
        param.put("pageNo",pageNo)
        param.put("pageSize",pageSize)
        param.put("sortType", sortType)
        requestData(apiServer.getStudentList(param),object :BaseObserver<StudentListBean>(baseView,false){
            override fun onSuccess(o: StudentListBean?) {
                // A null response, data or fans list all go the failure path. The check lets
                // o.data.fans be passed on as non-null.
                if (o?.data?.fans == null){
                    baseView.onStudentListFail(SERVER_DATA_ERROR)
                    return
                }
                baseView.onStudentListSuccess(o.data.fans)
            }

            override fun onError(msg: String) {
                baseView.onStudentListFail(msg)
            }
        })
    }

}
