/*
 * Loads the category list and, for one category, the teachers in it, and reports both through the
 * generic BaseView.onAction channel under different codes. Each request runs on the RxJava IO
 * scheduler, delivers its callbacks on the Android main thread and is registered through
 * addComDisposable. Errors from either request go to showError.
 */
package com.bellevik.live.modules.presenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.model.CategoriesBean
import com.bellevik.live.model.MyCourseBean
import com.bellevik.live.net.HttpParam

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AllCategoriesPresenter(baseView: BaseView) : BasePresenter<BaseView>(baseView) {

    /**
     * Sends an empty HttpParam and passes the result to the view as action 1 without checking its
     * content, so the view may receive null.
     */
    fun queryCategories() {
        addComDisposable(apiServer.queryCategories(HttpParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<CategoriesBean>(baseView, false) {
                    override fun onSuccess(bean: CategoriesBean?) {
                        baseView.onAction(1, bean)
                    }

                    override fun onError(msg: String?) {
                        baseView.showError(msg)
                    }
                }))

    }

    /**
     * The result arrives as action 2, so a view that also listens for action 1 can tell the two
     * replies apart.
     */
    fun queryTeachersByCategory(categoryId: Int?) {
        val httpParam = HttpParam()
        httpParam.put("categoryId", categoryId)

        addComDisposable(apiServer.queryTeachers(httpParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<MyCourseBean>(baseView, true) {
                    override fun onSuccess(bean: MyCourseBean?) {
                        // The list goes back with the category it was asked for.
                        baseView.onAction(2, Pair(categoryId, bean))
                    }

                    override fun onError(msg: String?) {
                        baseView.showError(msg)
                    }
                }))
    }
}
