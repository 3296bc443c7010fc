/*
 * Fetches the shared course classification list and the paged courses inside one classification
 * from the API for a CourseSelectionView. Each request runs on the IO scheduler, delivers its
 * result on the Android main thread, and is registered through addComDisposable. A null response
 * or null data is reported as SERVER_DATA_ERROR. Classification failures go to showError, while
 * course-list failures go to a per-node callback that carries the node.
 */
package com.bellevik.live.modules.main.common.mvp.presenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.ClassifyNodeBean
import com.bellevik.live.model.CourseBean
import com.bellevik.live.modules.main.common.mvp.contract.CourseSelectionView
import com.bellevik.live.net.HttpParam

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Describe：课程选择模块的Presenter
 *
 */
class CourseSelectionPresenter(baseView: CourseSelectionView) : BasePresenter<CourseSelectionView>(baseView) {
    /**
     * 获得 课程公用分类 列表
     */
    fun getAllSKU() {
        // The classification request is sent with an empty parameter set.
        val httpParam = HttpParam()
        addComDisposable(apiServer.queryAllSku(httpParam)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<ClassifyNodeBean>(baseView, false) {
                override fun onSuccess(bean: ClassifyNodeBean?) {
                    // Both a null bean and a bean whose data is null count as a server data error.
                    if (bean != null && bean.data != null) {
                        baseView.onClassifyNodeModelsSuccess(bean.data!!)
                    } else {
                        baseView.showError(SERVER_DATA_ERROR)
                    }

                }

                override fun onError(msg: String) {
                    baseView.showError(msg)
                }

            }))
    }

    /**
     * 获得 分类中的课程列表
     */
    fun getSKUSubjectList(model: ClassifyNodeBean.ClassifyNodeModel, pageNo: Int, pageSize: Int) {
        val httpParam = HttpParam()
        // The node's id is sent as skuId, and pageNo and pageSize are passed through unchanged, so
        // paging is left to the caller.
        httpParam["skuId"] = model.id
        httpParam["pageNo"] = pageNo
        httpParam["pageSize"] = pageSize
        addComDisposable(apiServer.querySkuSubjectList(httpParam)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<CourseBean>(baseView, false) {
                override fun onSuccess(bean: CourseBean?) {
                    if (bean != null && bean.data != null) {
                        // The requested node is handed back with the courses so the view can match
                        // the result to the classification it asked for.
                        baseView.onCourseModelsSuccess(model, bean.data!!)
                    } else {
                        baseView.onCourseModelsFailure(model, SERVER_DATA_ERROR)
                    }
                }

                // Network errors use the same per-node failure callback as bad data, not
                // showError.
                override fun onError(msg: String) {
                    baseView.onCourseModelsFailure(model, msg)
                }

            }))
    }
}
