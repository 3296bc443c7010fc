/*
 * Requests the course table and routes every outcome to the CourseTableView. Data goes to
 * onCourseTableSuccess, while an empty reply or a request error both go to onCourseTableFailure
 * rather than showError.
 */
package com.bellevik.live.modules.presenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.CourseTableBean
import com.bellevik.live.modules.view.CourseTableView
import com.bellevik.live.net.HttpParam

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CourseTablePresenter(baseView: CourseTableView) : BasePresenter<CourseTableView>(baseView) {

    fun getCourseTable() {
        addComDisposable(apiServer.queryCourseTable(HttpParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<CourseTableBean>(baseView, true) {
                    override fun onSuccess(bean: CourseTableBean?) {
                        // A missing bean or missing data is reported as SERVER_DATA_ERROR, so the
                        // view handles it on the same path as a request error.
                        if (bean != null && bean.data != null)
                            baseView.onCourseTableSuccess(bean.data)
                        else baseView.onCourseTableFailure(SERVER_DATA_ERROR)
                    }

                    override fun onError(msg: String) {
                        baseView.onCourseTableFailure(msg)
                    }

                }))
    }


}
