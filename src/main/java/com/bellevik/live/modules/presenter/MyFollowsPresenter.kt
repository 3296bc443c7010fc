/*
 * Manages followed lecturers: it loads the follow list, adds or removes a follow by lecturer code,
 * and opens a teacher's live page. Each request runs on the IO scheduler, reports on the main
 * thread and is registered through addComDisposable. Failures go to showError, while follow
 * changes report success through showSuccess with fixed text.
 */
package com.bellevik.live.modules.presenter

import android.app.Activity

import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.model.MyCourseBean
import com.bellevik.live.modules.live.LiveActivity
import com.bellevik.live.net.HttpParam

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyFollowsPresenter(baseView: BaseView) : BasePresenter<BaseView>(baseView) {

    //查询关注列表
    fun getMyFollows() {
        addComDisposable(apiServer.queryFollows(HttpParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<MyCourseBean>(baseView, true) {
                    override fun onSuccess(bean: MyCourseBean?) {
                        // The list goes to the view unchecked as action 0, so the view may receive
                        // null.
                        baseView.onAction(0, bean)
                    }

                    override fun onError(msg: String) {
                        baseView.showError(msg)
                    }
                }))

    }

    //新增关注
    fun addFollows(lecturerCode: String) {
        addComDisposable(apiServer.addFollows(HttpParam().apply {
            put("lecturerCode", lecturerCode)
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<BaseModel>(baseView, true) {
                    // Success is shown for any reply, including null, without reading its content.
                    override fun onSuccess(model: BaseModel?) {
                        baseView.showSuccess("关注成功")
                    }

                    override fun onError(msg: String) {
                        baseView.showError(msg)
                    }
                }))
    }

    //取消关注
    fun cancelFollows(lecturerCode: String) {
        addComDisposable(apiServer.cancelFollows(HttpParam().apply {
            // Cancelling sends the code under the key lecCode, while adding uses lecturerCode.
            put("lecCode", lecturerCode)
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<BaseModel>(baseView, true) {
                    override fun onSuccess(model: BaseModel?) {
                        baseView.showSuccess("取消成功")
                    }

                    override fun onError(msg: String) {
                        baseView.showError(msg)
                    }
                }))
    }

    /**
     * The activity is only checked for null and is not passed on. LiveActivity.startActivity
     * receives the teacher code, two empty strings and the string teacherList.
     */
    fun jump2TeacherCourse(activity: Activity?, teacherCode: String) {
        activity?.apply {
            LiveActivity.startActivity(teacherCode, "", "", "teacherList")
        }
    }
}
