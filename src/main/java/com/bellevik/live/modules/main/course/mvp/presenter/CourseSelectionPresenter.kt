/*
 * Loads course categories and course lists from the API and reports them to a CourseSelectionView.
 * Each request runs on the IO scheduler, delivers its result on the Android main thread and is
 * registered through addComDisposable. A response whose data is null is turned into
 * SERVER_DATA_ERROR instead of being passed on.
 */
package com.bellevik.live.modules.main.course.mvp.presenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.model.ClassifyNodeBean
import com.bellevik.live.model.ClassifyNodeBean.ClassifyNodeModel
import com.bellevik.live.model.CourseBean
import com.bellevik.live.model.CourseModel
import com.bellevik.live.modules.main.course.mvp.contract.CourseSelectionView
import com.bellevik.live.net.HttpParam
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CourseSelectionPresenter(baseView: CourseSelectionView) :
    BasePresenter<CourseSelectionView>(baseView) {

    /**
     * Errors and null data both go to showError, so on failure the view gets no category callback.
     */
    fun getAllSKU() {
        addComDisposable(
            apiServer.queryAllSku(HttpParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<ClassifyNodeBean>(baseView, false) {
                    override fun onSuccess(t: ClassifyNodeBean?) {
                        t?.data?.let { data ->
                            baseView.onClassifyNodeModelsSuccess(data)
                        } ?: baseView.showError(SERVER_DATA_ERROR)
                    }

                    override fun onError(msg: String) {
                        baseView.showError(msg)
                    }
                })
        )
    }

    /**
     * The observer captures the requested node and passes it back with the page or the failure, so
     * the view can tell which node a result belongs to. Example: pageNo 2 and pageSize 20 send
     * skuId set to model.id, pageNo=2 and pageSize=20.
     */
    fun getSKUSubjectList(model: ClassifyNodeModel, pageNo: Int, pageSize: Int) {
        val params = HttpParam()
        params["skuId"] = model.id
        params["pageNo"] = pageNo
        params["pageSize"] = pageSize
        addComDisposable(
            apiServer.querySkuSubjectList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<CourseBean>(baseView, true) {
                    override fun onSuccess(t: CourseBean?) {
                        t?.data?.let { data ->
                            baseView.onCourseModelsSuccess(model, data)
                        } ?: baseView.onCourseModelsFailure(model, SERVER_DATA_ERROR)
                    }

                    override fun onError(msg: String) {
                        baseView.onCourseModelsFailure(model, msg)
                    }
                })
        )
    }

    /**
     * No category node is involved here, so failures report a null model. categoryIds is sent
     * unchanged as a single string parameter.
     */
    fun queryByRootSkuId(categoryIds: String) {
        val params = HttpParam()
        params["categoryIds"] = categoryIds
        addComDisposable(apiServer.queryByRootSkuId(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<BaseDataModel<ArrayList<CourseModel>>>(baseView, true) {
                override fun onSuccess(t: BaseDataModel<ArrayList<CourseModel>>?) {
                    // Success goes to the list overload of onCourseModelsSuccess, not to the paged
                    // one that getSKUSubjectList uses.
                    t?.data?.let {
                        (baseView as CourseSelectionView).onCourseModelsSuccess(it)
                    } ?: baseView.onCourseModelsFailure(null, SERVER_DATA_ERROR)
                }

                override fun onError(msg: String) {
                    baseView.onCourseModelsFailure(null, msg)
                }
            })
        )
    }
}
