/*
 * Looks up a lecturer's lessons, optionally narrowed to one course. The raw result goes to the
 * view's showResult, and any error text goes to showError.
 */
package com.bellevik.live.modules.main.course.buy

import android.text.TextUtils

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.TeacherResultBean
import com.bellevik.live.net.HttpParam

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class WatchSubjectPresenter<T : WatchSubjectView>(baseView: T) :
    BasePresenter<T>(baseView) {

    /*
    根据老师code获取对应课节
     */
    fun getSubjectList(code: String?, subjectCode: String?) {
        val param: MutableMap<String, Any?> = HttpParam()
        // lecturerCode is always put, even when null. subjectCode is added only when it is
        // non-empty, so an empty string is treated the same as no course filter.
        param["lecturerCode"] = code
        if (!TextUtils.isEmpty(subjectCode)) {
            param["subjectCode"] = subjectCode
        }
        val observer: Disposable = apiServer.getMyTeacher(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<TeacherResultBean?>(baseView,false) {
                override fun onError(msg: String) {
                    baseView.showError(msg)
                }

                override fun onSuccess(data: TeacherResultBean?) {
                    // The result is forwarded without a null check, so the view must cope with
                    // null.
                    baseView.showResult(data)
                }
            })
        addComDisposable(observer)
    }
}
