/*
 * Requests a pay order for a product and the detail of one course, each as an RxJava call that
 * runs on the io scheduler and delivers its result to the view on the Android main thread. A
 * response whose outer body or inner data is null is reported to the view as SERVER_DATA_ERROR
 * instead of reaching a success callback. Each subscription goes to addComDisposable so the base
 * presenter holds it.
 */
package com.bellevik.live.modules.main.home.mvp.presenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.model.PayOrderResultBean
import com.bellevik.live.model.SubjectInfoBean
import com.bellevik.live.modules.main.home.mvp.contract.PaidCourseDetailView
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.UserManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.TreeMap

class PaidCourseDetailPresenter<T : PaidCourseDetailView>(baseView: T) : BasePresenter<T>(baseView) {

    /**
     * 获取支付订单
     */
    fun getPayOrder(productId: String){
        // TreeMap keeps these three entries sorted by key (appSign, productId, sessionId) whenever
        // the map is iterated, whatever order they are put in.
        val params = TreeMap<String, Any>().apply {
            this["appSign"] = "example_app_sign"
            // The session id of the user currently held by UserManager ties the order to that
            // user.
            this["sessionId"] = UserManager.manager.getUserInfo().sessionId
            this["productId"] = productId
        }
        val observe = apiServer.getOrder(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<PayOrderResultBean>(baseView, true) {
                override fun onSuccess(data: PayOrderResultBean?) {
                    // Both the bean and its inner data must be non-null; data.data is read again
                    // on the next line, so the non-null assertion there relies on this check.
                    if (data != null && data.data != null) {
                        baseView.onPayOrderSuccess(data.data!!)
                    } else {
                        baseView.showError(SERVER_DATA_ERROR)
                    }
                }

                override fun onError(msg: String) {

                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    // Only error code 60001 shows the server's message as a toast; this override
                    // does nothing for any other code.
                    if (errorCode==60001){
                        ToastUtil.showToast(errorMsg)
                    }
                }
            })
        addComDisposable(observe)
    }




    //获取课程详情信息
    fun getSubjectInfo(subjectCode: String) {
        val params = HttpParam().apply {
            put("subjectCode", subjectCode)
        }

        val observe = apiServer.getSubjectInfo(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<BaseDataModel<SubjectInfoBean>>(baseView, true) {
                override fun onSuccess(data: BaseDataModel<SubjectInfoBean>?) {
                    if (data != null && data.data != null) {
                        baseView?.onSubjectInfoSuccess(data.data)
                    } else {
                        baseView.showError(SERVER_DATA_ERROR)
                    }
                }
                // Unlike the pay-order call, a failed course-detail request passes its message
                // text on to the view.
                override fun onError(msg: String) {
                    baseView.showError(msg)
                }
            })
        addComDisposable(observe)
    }

}
