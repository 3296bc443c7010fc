/*
 * Extends CoursePresenter with the home screen's banner and invited-lecture requests. Both
 * requests send an empty HttpParam and follow the same path as the course calls: the io scheduler,
 * delivery on the main thread and tracking through addComDisposable. The inherited course methods
 * stay available for the same HomeView.
 */
package com.bellevik.live.modules.main.home.mvp.presenter

import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.model.CourseListBean
import com.bellevik.live.modules.main.home.mvp.contract.HomeView
import com.bellevik.live.net.HttpParam
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HomePresenter(baseView: HomeView) : CoursePresenter<HomeView>(baseView) {

    fun getBanner() {
        // Banner items are read as a CourseListBean. A null response or null data becomes an empty
        // list for onBannerSuccess, as with the course lists.
        addComDisposable(apiServer.getBanner(HttpParam()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<CourseListBean>(baseView, false) {

                    override fun onSuccess(response: CourseListBean?) {
                        if (response == null || response.data == null) {
                            baseView.onBannerSuccess(emptyList())
                        } else {
                            baseView.onBannerSuccess(response.data)
                        }
                    }

                    override fun onError(msg: String) {
                        baseView.showError(msg)
                    }
                }))
    }

    fun getInviteLecture() {
        addComDisposable(apiServer.getInviteLecture(HttpParam()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<BaseModel>(baseView, false) {
                    // The response is not passed on to the view; only failures reach it, through
                    // showError.
                    override fun onSuccess(response: BaseModel?) {

                    }

                    override fun onError(msg: String) {
                        baseView.showError(msg)
                    }
                }))
    }
}
