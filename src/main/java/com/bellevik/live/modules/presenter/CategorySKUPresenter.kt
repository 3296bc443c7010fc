/*
 * Fetches the category SKU list, then the lecturers for a chosen set of categories, and passes
 * each result to a CategorySKUView. Both requests run on the IO scheduler, report on the main
 * thread and are tracked through addComDisposable. A reply whose data field is null is treated as
 * a failure and reported through showError as SERVER_DATA_ERROR. The view's success callbacks
 * therefore only receive non-null data.
 */
package com.bellevik.live.modules.presenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.CategorySKUBean
import com.bellevik.live.model.LecturerListBean
import com.bellevik.live.modules.view.CategorySKUView
import com.bellevik.live.net.HttpParam

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CategorySKUPresenter(baseView: CategorySKUView) : BasePresenter<CategorySKUView>(baseView) {
    fun getCategorySKU() {
        addComDisposable(apiServer.getCategorySKU(HttpParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<CategorySKUBean>(baseView, false) {
                    override fun onSuccess(o: CategorySKUBean?) {
                        // This check covers both a null reply and a reply that carries no data.
                        if (o?.data != null)
                            baseView.onCategorySKUListSuccess(o.data)
                        else
                            baseView.showError(SERVER_DATA_ERROR)
                    }

                    override fun onError(msg: String) {
                        baseView.showError(msg)
                    }
                })
        )
    }

    /**
     * categoryIdListStr入参格式  "categoryId1,categoryId2,categoryId3,......"
     */
    fun getLecturer(categoryIdListStr: String) {
        addComDisposable(apiServer.showLecturer(HttpParam().apply {
            put("categoryIds", categoryIdListStr)
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<LecturerListBean>(baseView, true) {
                    override fun onSuccess(o: LecturerListBean?) {
                        if (o?.data != null)
                            // The id string that was sent is passed back unchanged, for example
                            // "3,7". This lets the view relate the lecturer list to the categories
                            // it asked about.
                            baseView.onLecturerListSuccess(o.data, categoryIdListStr)
                        else
                            baseView.showError(SERVER_DATA_ERROR)
                    }

                    override fun onError(msg: String) {
                        baseView.showError(msg)
                    }
                })
        )
    }


}
