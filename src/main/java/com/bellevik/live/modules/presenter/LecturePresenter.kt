/*
 * Saves the lecturers picked for a set of categories. When the server answers, it marks the guide
 * as complete in SessionManager and then tells the LectureView. The request runs on the IO
 * scheduler, delivers its results on the main thread and is registered through addComDisposable.
 */
package com.bellevik.live.modules.presenter

import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.manager.SessionManager
import com.bellevik.live.modules.view.LectureView
import com.bellevik.live.net.HttpParam

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LecturePresenter(baseView: LectureView) : BasePresenter<LectureView>(baseView) {
    fun insertLecture(lecturerCodeListStr: String, categoryIds: String) {
        // Only one trailing comma is cut: "a,b," becomes "a,b" and "a,," becomes "a,". An empty
        // string is sent unchanged.
        val lecturerCodes = if (lecturerCodeListStr.endsWith(","))
            lecturerCodeListStr.subSequence(0, lecturerCodeListStr.length - 1) else
            lecturerCodeListStr
        val ids = if (categoryIds.endsWith(","))
            categoryIds.subSequence(0, categoryIds.length - 1) else
            categoryIds
        addComDisposable(apiServer.insertLecturer(HttpParam().apply {
            put("categoryIds", ids)
            put("lecturerCodes", lecturerCodes)
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<BaseModel>(baseView, true) {
                    override fun onSuccess(o: BaseModel?) {
                        // The guide flag is set before the view callback, so whatever the view
                        // does next already sees it set. A null reply sets nothing and goes to
                        // showError.
                        if (o != null) {
                            SessionManager.getInstance().setCompleteGuide()
                            baseView.onInsertLectureSuccess()
                        } else
                            baseView.showError(SERVER_DATA_ERROR)
                    }

                    override fun onError(msg: String) {
                        baseView.showError(msg)
                    }
                })
        )
    }


}
