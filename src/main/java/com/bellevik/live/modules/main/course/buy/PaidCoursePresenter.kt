/*
 * Sends the list and order requests for the paid course list screen and hands their results to the
 * view. Both requests run on the IO scheduler, return on the main thread and register through
 * addComDisposable. Failures go to showError.
 */
package com.bellevik.live.modules.main.course.buy

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.model.OrderPayModel
import com.bellevik.live.model.PaidCourseBean
import com.bellevik.live.net.HttpParam

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class PaidCoursePresenter<T : PaidCourseView?>(baseView: T) :
    BasePresenter<T>(baseView) {

    fun chargeSubjectList(isRefresh:Boolean,queryType:Int,seqno : Int?){
        //queryType 为0查询全部   为1获取已报名课程
        val param = HttpParam()
        param["queryType"] = queryType
        // The cursor is sent only when present. Leaving it out asks for the first page.
        seqno?.run {
            param["seqno"] = this
        }

        addComDisposable(apiServer
            .chargeSubjectList(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<PaidCourseBean>(baseView, false) {
                // isRefresh is passed back unchanged so the view knows whether to replace or
                // append. The inner list may be null and is forwarded as it is.
                override fun onSuccess(data: PaidCourseBean?) {
                    baseView?.getPaidCourseListSuccess(isRefresh, data?.data)
                }

                override fun onError(msg: String) {
                    baseView?.showError(msg)
                }
            })
        )
    }

    /**
     * The position is not sent to the server. The observer keeps it so that onPayOrderSuccess can
     * update the matching row.
     */
    fun getPayOrder(position:Int,productId: String) {
        val param = HttpParam()
        param["productId"] = productId
        addComDisposable(apiServer.getOrder(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<BaseDataModel<OrderPayModel>>(baseView, true) {
                override fun onSuccess(data: BaseDataModel<OrderPayModel>?) {
                    if (data == null || data.data == null) {
                        baseView?.showError(SERVER_DATA_ERROR)
                        return
                    }
                    baseView?.onPayOrderSuccess(position, data.data)
                }

                override fun onError(msg: String) {
                    baseView?.showError(msg)
                }
            })
        )
    }

}
