/*
 * Asks the API for the course table and passes the result to CourseTableView. The request runs on
 * the IO scheduler and its result is delivered on the Android main thread, so both view callbacks
 * can update the UI. The subscription is registered through addComDisposable.
 */
package com.bellevik.live.modules.main.table.mvp

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.CourseTableBean
import com.bellevik.live.net.HttpParam
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 课程表页面
 */
class CourseTablePresenter(baseView: CourseTableView) :
    BasePresenter<CourseTableView>(baseView) {

    fun getCourseTable() {
        // 请求数据
        addComDisposable(
            apiServer.queryCourseTable(HttpParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<CourseTableBean>(baseView, false) {
                    public override fun onSuccess(bean: CourseTableBean?) {
                        // A null bean or a null data list is reported as a success with an empty
                        // list, so the view shows an empty table, not a failure.
                        if (bean == null || bean.data == null) {
                            baseView.onCourseTableSuccess(emptyList())
                        } else {
                            baseView.onCourseTableSuccess(bean.data)
                        }
                    }

                    public override fun onError(msg: String) {
                        // Failures reach the view only as a message string from BaseObserver.
                        baseView.onCourseTableFailure(msg)
                    }
                })
        )
    }

}
