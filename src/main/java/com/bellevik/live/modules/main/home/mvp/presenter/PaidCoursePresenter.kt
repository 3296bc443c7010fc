/*
 * Loads the paid course list and creates pay orders for entries in it. Both requests run on the io
 * scheduler and deliver on the Android main thread. Response handling lives in
 * ChargeSubjectListObserver and GetPayOrderObserver, each of which receives this presenter, the
 * view and the caller's extra arguments.
 */
package com.bellevik.live.modules.main.home.mvp.presenter

import com.bellevik.live.base.BasePresenter
import com.bellevik.live.modules.main.home.mvp.contract.PaidCourseView
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.UserManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.TreeMap

/**
 * @Description 付费课程presenter
 */
open class PaidCoursePresenter<T : PaidCourseView>(baseView: T) : BasePresenter<T>(baseView) {
    /**
     * 付费课程列表请求
     */
    fun chargeSubjectList(isRefresh: Boolean, queryType: Int, seqno: Int?) {
        val params = HttpParam().apply {
            put("queryType", queryType)
            // When seqno is null, the key is left out of the request entirely rather than sent
            // empty.
            seqno?.let {
                put("seqno", seqno)
            }
        }
        val observe = apiServer.chargeSubjectList(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ChargeSubjectListObserver(this, isRefresh, baseView, false))
        addComDisposable(observe)
    }

    /**
     * 获取支付订单
     */
    fun getPayOrder(position: Int, productId: String){
        val params = TreeMap<String, Any>().apply {
            this["appSign"] = "example_app_sign"
            this["sessionId"] = UserManager.manager.getUserInfo().sessionId
            this["productId"] = productId
        }
        val observe = apiServer.getOrder(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(GetPayOrderObserver(this, position, baseView, true))
        addComDisposable(observe)
    }
}
