/*
 * Loads the category list and the teachers of one category, each as an RxJava request that runs on
 * the IO scheduler and answers on the Android main thread. Both results reach the view through the
 * generic onAction callback, told apart by an integer action code. Failures go to showError with
 * the observer's message. Each subscription is handed to addComDisposable so that the presenter
 * keeps hold of it.
 */
package com.bellevik.live.modules.main.common.mvp.presenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.model.CategoriesBean
import com.bellevik.live.model.MyCourseBean
import com.bellevik.live.net.HttpParam

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Description: 获取所有分类Presenter
 */
class AllCategoriesPresenter(baseView: BaseView) : BasePresenter<BaseView>(baseView) {

    /**
     * 查询所有分类
     */
    fun queryCategories() {
        // An empty HttpParam is sent, so the request carries no filter. The bean reaches the view
        // under action code 1 without a null check, so onAction may receive null.
        val dis: Disposable = apiServer.queryCategories(HttpParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<CategoriesBean?>(baseView, false) {
                    override fun onSuccess(bean: CategoriesBean?) {
                        baseView.onAction(1, bean)
                    }

                    override fun onError(msg: String?) {
                        baseView.showError(msg)
                    }
                })
        addComDisposable(dis)
    }

    /**
     * 查询讲师
     */
    fun queryTeachersByCategory(categoryId: Int?) {
        val param = HttpParam()
        param["categoryId"] = categoryId
        // Teachers reach the view as action code 2, paired with the category they were asked for,
        // so the view's onAction has to handle both 1 and 2.
        val dis: Disposable = apiServer.queryTeachers(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<MyCourseBean?>(baseView, true) {
                    override fun onSuccess(bean: MyCourseBean?) {
                        baseView.onAction(2, Pair(categoryId, bean))
                    }

                    override fun onError(msg: String?) {
                        baseView.showError(msg)
                    }
                })
        addComDisposable(dis)
    }


}
