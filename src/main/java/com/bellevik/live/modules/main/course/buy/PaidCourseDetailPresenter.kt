/*
 * Wraps two requests for the paid course detail screen: creating a payment order for one product
 * and fetching the lesson list of a course. Each call subscribes on the IO scheduler, delivers on
 * the main thread and registers its disposable through addComDisposable. A null body or null data
 * is reported as SERVER_DATA_ERROR instead of reaching the view.
 */
package com.bellevik.live.modules.main.course.buy

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.model.OrderPayModel
import com.bellevik.live.model.SubjectInfoBean
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PaidCourseDetailPresenter<T : PaidCourseDetailView>(baseView: T) :
    BasePresenter<T>(baseView) {

    /**
     * Unlike the list presenter, no row position is carried, since this view pays for a single
     * course.
     */
    fun getPayOrder(productId: String) {
        val param = HttpParam()
        param["productId"] = productId
        addComDisposable(apiServer.getOrder(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(
                object : BaseObserver< BaseDataModel<OrderPayModel> >(baseView, true) {

                    override fun onSuccess(data: BaseDataModel<OrderPayModel>?) {
                        if (data == null || data.data == null) {
                            baseView.showError(SERVER_DATA_ERROR)
                            return
                        }
                        baseView.onPayOrderSuccess(data.data)
                    }

                    // Only error code 60001 produces feedback here, as a toast with the server
                    // message. Other coded errors, and the plain-message overload below, show
                    // nothing.
                    override fun onError(errorCode:Int,errorMsg:String){
                        when(errorCode){
                            60001 -> {
                                ToastUtil.showToast(errorMsg)
                            }
                        }
                    }

                    override fun onError(msg: String) {}
                })
        )
    }

    /**
     * 根据大课程code 查询课节信息列表
     */
    fun getSubjectInfo(subjectCode: String) {

        // The subjectCode names the course whose lesson entries come back in SubjectInfoBean.
        val param: MutableMap<String, Any> = HttpParam()
        param["subjectCode"] = subjectCode

        addComDisposable(
            apiServer.getSubjectInfo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<BaseDataModel<SubjectInfoBean>>(baseView, true) {

                override fun onSuccess(data: BaseDataModel<SubjectInfoBean>?) {
                    if(data == null || data.data == null){
                        baseView.showError(SERVER_DATA_ERROR)
                        return
                    }
                    baseView?.onSubjectInfoSuccess(data.data)
                }

                override fun onError(msg: String) {
                    baseView.showError(msg)
                }
            })
        )
    }

}
