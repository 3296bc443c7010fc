/*
 * Backs a course creation step. It loads the SKU and subject-level choice lists, an existing
 * subject by code, and the lecturer's default SKU, and it can mark a subject finished. Each method
 * is a separate request with its own view callback. They share no state, so the view may call them
 * in any order.
 */
package com.bellevik.live.modules.teacher.mvp.presenter

import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.modules.teacher.model.DefaultLectureSkuBean
import com.bellevik.live.modules.teacher.model.QuerySubjectBean
import com.bellevik.live.modules.teacher.model.SkuAllBean
import com.bellevik.live.modules.teacher.model.SubjectLevelBean
import com.bellevik.live.modules.teacher.mvp.contract.CreateCourseOneView
import com.bellevik.live.net.HttpParam

class CreateCourseOnePresenter(mView: CreateCourseOneView) : BasePresenter<CreateCourseOneView>(mView) {

    /**
     * Sends no parameters. Missing data counts as an error and shows SERVER_DATA_ERROR.
     */
    fun getAllSkuList() {
        val params = HttpParam()

        requestData(apiServer.getAllSkuList(params), object : BaseObserver<SkuAllBean>(baseView, true) {
            override fun onSuccess(o: SkuAllBean) {
                if (o.data == null) {
                    baseView.showError(SERVER_DATA_ERROR)
                    return
                }
                baseView.showAllSkuList(o)
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }

    /**
     * Level options also treat missing data as an error, unlike the default SKU request below.
     */
    fun subjectLevelSelectList() {
        val params = HttpParam()
        requestData(apiServer.subjectLevelSelectList(params), object : BaseObserver<SubjectLevelBean>(baseView, true) {
            override fun onSuccess(o: SubjectLevelBean) {
                if (o.data == null) {
                    baseView.showError(SERVER_DATA_ERROR)
                    return
                }
                baseView.showSubjectLevel(o)
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }

    /**
     * Looks up one subject by its code and hands the full response to showCourseDetailResult.
     */
    fun querySubject(subjectCode: String) {
        val params = HttpParam()
        params.put("subjectCode", subjectCode)
        requestData(apiServer.querySubject(params), object : BaseObserver<QuerySubjectBean>(baseView, true) {
            override fun onSuccess(o: QuerySubjectBean) {
                if (o.data == null) {
                    baseView.showError(SERVER_DATA_ERROR)
                    return
                }
                baseView.showCourseDetailResult(o)
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })

    }

    fun getLecturerDefaultSku() {
        val params = HttpParam()
        requestData(apiServer.getLecturerDefaultSku(params), object : BaseObserver<DefaultLectureSkuBean>(baseView, true) {
            override fun onSuccess(o: DefaultLectureSkuBean) {
                // Missing data here is silent: no error is shown and showDefaultLectureSkuResult
                // is not called, so the view keeps its current state.
                if (o.data == null) {
                    return
                }
                baseView.showDefaultLectureSkuResult(o)
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }

    fun finishSubject(subjectCode: String) {
        val params = HttpParam()
        params.put("subjectCode", subjectCode)
        requestData(apiServer.finishSubject(params), object : BaseObserver<BaseModel>(baseView, true) {
            // The BaseModel body is not inspected, so any success response triggers
            // finishSubjectSuccess.
            override fun onSuccess(data: BaseModel) {
                baseView.finishSubjectSuccess()
            }

            // Failures only show the message, and finishSubjectSuccess is not called.
            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }

}
