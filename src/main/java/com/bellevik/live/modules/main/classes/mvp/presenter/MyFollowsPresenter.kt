/*
 * Fetches the user's follows on an IO thread and reports the result to the view on the main thread
 * through onAction codes, and routes to a teacher's live room.
 */
package com.bellevik.live.modules.main.classes.mvp.presenter

import android.app.Activity
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.manager.RouterManager
import com.bellevik.live.model.MyCourseBean
import com.bellevik.live.net.HttpParam
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyFollowsPresenter constructor(baseView: BaseView) : BasePresenter<BaseView>(baseView) {

    fun getMyFollows() {
        val subscribeWith = apiServer
            .queryFollows(HttpParam()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<MyCourseBean?>(baseView, false) {
                override fun onSuccess(bean: MyCourseBean?) {
                    // Code 0 carries the bean, which may be null.
                    baseView.onAction(0, bean)
                }

                override fun onError(msg: String) {
                    baseView.showError(msg)
                    // Code 1 with null is sent after the error message, so the view learns the
                    // fetch failed.
                    baseView.onAction(1, null)
                }
            })

        addComDisposable(subscribeWith)
    }

    /**
     * 跳老师直播间
     */
    fun jump2TeacherCourse(activity: Activity?, teacherCode: String, subjectCode: String?) {
        activity?.let{
            // The activity is only checked for null, and the room id is sent empty.
            RouterManager.toLiveActivity(teacherCode, "", subjectCode, "teacherList")
        }
    }
}
