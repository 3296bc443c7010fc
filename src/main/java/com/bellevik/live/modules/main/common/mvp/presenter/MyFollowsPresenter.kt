/*
 * Loads the user's follow list from the API and reports the outcome to a generic BaseView through
 * numeric onAction codes. It also opens a teacher's live page through RouterManager. The request
 * runs on IO, its result is observed on the main thread, and the subscription is registered with
 * addComDisposable.
 */
package com.bellevik.live.modules.main.common.mvp.presenter

import android.app.Activity

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.model.MyCourseBean
import com.bellevik.live.net.HttpParam

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyFollowsPresenter(baseView:BaseView) :BasePresenter<BaseView>(baseView) {

    fun getMyFollows(){
        val httpParam = HttpParam()

        val observer=apiServer.queryFollows(httpParam)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<MyCourseBean>(baseView, false) {
                override fun onSuccess(bean: MyCourseBean?) {
                    // Code 0 carries the bean unchecked, so the view must handle a null bean.
                    baseView.onAction(0, bean)
                }

                override fun onError(msg: String) {
                    baseView.showError(msg)
                    // On failure the message is shown first, then code 1 is sent with no data so
                    // the view can react to the failed load.
                    baseView.onAction(1, null)
                }
            })

        addComDisposable(observer=observer)
    }
    fun jump2TeacherCourse(activity: Activity?,teacherCode:String,subjectCode:String?){
        // The activity is only checked for null here and is not passed on to the router.
        if (activity==null)return
        RouterManager.toLiveActivity(teacherCode,"",subjectCode,"teacherList")
    }
}
