/*
 * Fetches the category tree, then the lecturers under a chosen set of categories. Each request
 * runs on the IO scheduler and answers on the Android main thread. Results go to dedicated
 * CategorySKUView callbacks rather than a generic action code. A response that is null or has null
 * data is reported through showError with SERVER_DATA_ERROR and never reaches those callbacks.
 */
package com.bellevik.live.modules.main.common.mvp.presenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.CategorySKUBean
import com.bellevik.live.model.LecturerListBean
import com.bellevik.live.modules.main.common.mvp.contract.CategorySKUView
import com.bellevik.live.net.HttpParam

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CategorySKUPresenter(baseView: CategorySKUView) : BasePresenter<CategorySKUView>(baseView) {

    /**
     * 获取分类列表
     */
    fun getCategorySKU() {
        val dis: Disposable = apiServer.getCategorySKU(HttpParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<CategorySKUBean>(baseView, false) {
                    override fun onSuccess(o: CategorySKUBean?) {
                        // A missing body and a body without data both count as a server data
                        // error, so onCategorySKUListSuccess only receives non-null data.
                        if (o == null || o.data == null) {
                            baseView.showError(SERVER_DATA_ERROR)
                        } else {
                            baseView.onCategorySKUListSuccess(o.data)
                        }
                    }

                    override fun onError(msg: String) {
                        baseView.showError(msg)
                    }
                })
        addComDisposable(dis)
    }

    /**
     * 获取多级分类下的讲师列表
     */
    fun getLecturer(categoryIdListStr: String) {
        val param: HttpParam = HttpParam()
        // The ids are sent as the single string the caller built; it is not split or trimmed here.
        param["categoryIds"] = categoryIdListStr
        val dis: Disposable = apiServer.showLecturer(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<LecturerListBean>(baseView, true) {
                    override fun onSuccess(o: LecturerListBean?) {
                        if (o == null || o.data == null) {
                            baseView.showError(SERVER_DATA_ERROR)
                        } else {
                            // The request string is handed back with the lecturers so the view can
                            // match the result to the categories it asked for.
                            baseView.onLecturerListSuccess(o.data, categoryIdListStr)
                        }
                    }

                    override fun onError(msg: String) {
                        baseView.showError(msg)
                    }

                })
        addComDisposable(dis)
    }
}
