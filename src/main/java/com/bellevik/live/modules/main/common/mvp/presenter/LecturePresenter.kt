/*
 * Saves the lecturers a user picked, together with the categories they were picked from. Both
 * lists arrive as comma-joined strings and lose one trailing comma each before being sent in one
 * request on the IO scheduler. On the Android main thread, the user record is marked as done with
 * the guide before the view is told.
 */
package com.bellevik.live.modules.main.common.mvp.presenter

import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.modules.main.common.mvp.contract.LectureView
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.UserManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LecturePresenter(baseView: LectureView) : BasePresenter<LectureView>(baseView) {

    /**
     * 新增用户喜欢的讲师
     * @param lecturerCodeListStr 已选讲师code集合
     */
    fun insertLecture(lecturerCodeListStr: String, categoryIds: String) {
        var lecturerCodes = lecturerCodeListStr
        var categoryIdList = categoryIds
        // Only one trailing comma is removed: "a,b," becomes "a,b", while "a,b,," becomes "a,b,".
        // An empty string does not end with a comma and is sent unchanged.
        if (lecturerCodeListStr.endsWith(",")) {
            lecturerCodes = lecturerCodeListStr.substring(0, lecturerCodeListStr.length - 1)
        }
        if (categoryIds.endsWith(",")) {
            categoryIdList = categoryIds.substring(0, categoryIds.length - 1)
        }
        val params: HttpParam = HttpParam()
        params["categoryIds"] = categoryIdList
        params["lecturerCodes"] = lecturerCodes
        val dis: Disposable = apiServer.insertLecturer(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<BaseModel?>(baseView, true) {
                    override fun onSuccess(o: BaseModel?) {
                        // A null body counts as a server data error and leaves the guide unmarked.
                        if (o != null) {
                            //修改用户信息 已完成选择
                            UserManager.manager.onGuideComplete()
                            baseView.onInsertLectureSuccess()
                        } else {
                            baseView.showError(SERVER_DATA_ERROR)
                        }
                    }

                    override fun onError(msg: String) {
                        baseView.showError(msg)
                    }
                })
        addComDisposable(dis)
    }
}
