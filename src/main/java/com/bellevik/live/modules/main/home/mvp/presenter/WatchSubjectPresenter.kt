/*
 * Asks the getMyTeacher endpoint for a lecturer's course list, optionally narrowed to one subject
 * code. The TeacherResultBean is passed to the view as it arrives, null included, and failures
 * reach the view as message text. The subscription is registered with addComDisposable.
 */
package com.bellevik.live.modules.main.home.mvp.presenter

import android.text.TextUtils
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.TeacherResultBean
import com.bellevik.live.modules.main.home.mvp.contract.WatchSubjectView
import com.bellevik.live.net.HttpParam
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class WatchSubjectPresenter<T : WatchSubjectView>(baseView: T) : BasePresenter<T>(baseView) {
    fun getSubjectList(code: String?, subjectCode: String?) {
        val params = HttpParam().apply {
            // lecturerCode is always put, even when code is null.
            put("lecturerCode", code)
            // TextUtils.isEmpty is true for both null and "", so either value leaves subjectCode
            // out of the request.
            if (!TextUtils.isEmpty(subjectCode)) {
                put("subjectCode", subjectCode)
            }
        }
        val observe = apiServer.getMyTeacher(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<TeacherResultBean>(baseView, false) {
                override fun onSuccess(data: TeacherResultBean?) {
                    // There is no null check here, so the view must cope with a null result
                    // itself.
                    baseView.showResult(data)
                }

                override fun onError(msg: String) {
                    baseView.showError(msg)
                }
            })
        addComDisposable(observe)
    }
}
