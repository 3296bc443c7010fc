/*
 * Loads course lists from apiServer for views that implement CourseView. Each method builds an
 * HttpParam, runs the request on the io scheduler, delivers the result on the Android main thread
 * and registers the subscription through addComDisposable. A null response or null data is turned
 * into an empty list, so the matching success callback always receives a list. Failures go to
 * showError.
 */
package com.bellevik.live.modules.main.home.mvp.presenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.CourseListBean
import com.bellevik.live.modules.main.home.mvp.contract.CourseView
import com.bellevik.live.net.HttpParam
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The class is open and generic over the view, so HomePresenter can add endpoints while reusing
 * these calls.
 */
open class CoursePresenter<T : CourseView>(baseView: T) : BasePresenter<T>(baseView) {

    /**
     * Both arguments are optional. seqno is passed to put even when it is null, but limit is put
     * only when pageSize is given. For example, getTodayCourse() sends seqno null with no limit,
     * and getTodayCourse("12", 20) sends seqno "12" and limit 20.
     */
    fun getTodayCourse(seqno: String? = null, pageSize: Int? = null) {
        val request = HttpParam()
        request.put("seqno", seqno)
        pageSize?.let { request.put("limit", it) }
        addComDisposable(apiServer.getTodayCourse(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<CourseListBean>(baseView, false) {

                    override fun onSuccess(response: CourseListBean?) {
                        if (response == null || response.data == null) {
                            baseView.onTodayCourseSuccess(emptyList())
                        } else {
                            baseView.onTodayCourseSuccess(response.data)
                        }
                    }

                    override fun onError(msg: String) {
                        baseView.showError(msg)
                    }
                }))
    }

    /**
     * Unlike getTodayCourse, seqno defaults to "0" here and limit is always sent.
     */
    fun getRecommendCourse(seqno: String? = "0", pageSize: Int) {
        val request = HttpParam()
        request.put("seqno", seqno)
        request.put("limit", pageSize)
        addComDisposable(apiServer.getRecommendCourse(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<CourseListBean>(baseView, false) {

                    override fun onSuccess(response: CourseListBean?) {
                        if (response == null || response.data == null) {
                            baseView.onRecommendCourseSuccess(ArrayList())
                        } else {
                            baseView.onRecommendCourseSuccess(response.data)
                        }
                    }

                    override fun onError(msg: String) {
                        baseView.showError(msg)
                    }
                }))
    }

    /**
     * Pages by number instead of by seqno: pageNo defaults to 0 and is sent together with limit.
     */
    fun getPlayBackCourse(pageNo: Int = 0, pageSize: Int) {
        val request = HttpParam()
        request.put("pageNo", pageNo)
        request.put("limit", pageSize)
        addComDisposable(apiServer.getPlayBackCourse(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<CourseListBean>(baseView, false) {

                    override fun onSuccess(response: CourseListBean?) {
                        if (response == null || response.data == null) {
                            baseView.onPlaybackCourseSuccess(emptyList())
                        } else {
                            baseView.onPlaybackCourseSuccess(response.data)
                        }
                    }

                    override fun onError(msg: String) {
                        baseView.showError(msg)
                    }
                }))
    }

    /**
     * Filters by category id plus seqno; this method sends no limit.
     */
    fun getCategoryCourse(cateId: Int, seqno: String?) {
        val request = HttpParam()
        request.put("category", cateId)
        request.put("seqno", seqno)
        addComDisposable(apiServer.getCategoryCourse(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<CourseListBean>(baseView, false) {

                    override fun onSuccess(response: CourseListBean?) {
                        if (response == null || response.data == null) {
                            baseView.onCategoryCourseSuccess(emptyList())
                        } else {
                            baseView.onCategoryCourseSuccess(response.data)
                        }
                    }

                    override fun onError(msg: String) {
                        baseView.showError(msg)
                    }
                }))
    }
}
