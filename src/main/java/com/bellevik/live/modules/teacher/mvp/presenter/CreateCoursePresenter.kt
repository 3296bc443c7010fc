/*
 * Drives the course create/edit screen: each method fills an HttpParam, sends it through
 * requestData to one apiServer endpoint, and hands the reply to a CreateCourseView callback. A
 * reply whose data field is null goes to showError with SERVER_DATA_ERROR, the same way as a
 * request failure, so the result callbacks only get payloads with data present. Apart from the
 * view and the fixed page size, no state is kept between calls, so this presenter sets no order on
 * the lookups (course detail, subjects, durations, fees) or on the later save and active-state
 * calls.
 */
package com.bellevik.live.modules.teacher.mvp.presenter

import android.text.TextUtils
import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.CourseDetailBean
import com.bellevik.live.model.DurationListBean
import com.bellevik.live.model.FeeChooseBean
import com.bellevik.live.modules.teacher.model.SubjectListBean
import com.bellevik.live.modules.teacher.mvp.contract.CreateCourseView
import com.bellevik.live.net.HttpParam

class CreateCoursePresenter(mView: CreateCourseView) : BasePresenter<CreateCourseView>(mView) {

    companion object {
        /**
         * The same value goes with every subject-list request, so callers page only through
         * pageNo. For example, pageNo 3 asks for the third block of 50.
         */
        const val pageSize = 50
    }

    fun courseDetail(code: String) {
        val param = HttpParam()
        param.put("code", code)
        // The payload is not passed on unless data is non-null, so showCourseDetailResult never
        // has to check it.
        requestData(apiServer.courseDetail(param),object :BaseObserver<CourseDetailBean>(baseView,true){
            override fun onSuccess(o: CourseDetailBean) {
                if (o.data ==null){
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
    /**
     * This fetches the subject list through getSubjectList and reports it with
     * showCourseListResult. Because onSuccess takes a nullable argument, the safe call treats a
     * null response and a null data field alike.
     */
    fun requestCourseList(pageNo: Int){
        val param = HttpParam()
        param.put("pageNo", pageNo)
        param.put("pageSize", pageSize)
        requestData(apiServer.getSubjectList(param),object : BaseObserver<SubjectListBean>(baseView,true){
            override fun onSuccess(data: SubjectListBean?) {
                if (data?.data == null) {
                    baseView.showError(SERVER_DATA_ERROR)
                    return
                }
                baseView.showCourseListResult(data)
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }
    fun getDurationList(){
        val param = HttpParam()
        // No keys are added, so the duration list is requested with an empty parameter set.
        requestData(apiServer.getDurationList(param),object : BaseObserver<DurationListBean>(baseView,true){
            override fun onSuccess(o: DurationListBean) {
                if (o.data ==null){
                    baseView.showError(SERVER_DATA_ERROR)
                    return
                }
                baseView.showDurationList(o)
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }
    fun getFeeChooseList(){
        val param = HttpParam()
        // productType is always 2 here, so this lookup cannot be pointed at another product type.
        param.put("productType",2)
        requestData(apiServer.getFeeChooseList(param),object : BaseObserver<FeeChooseBean>(baseView,true){
            override fun onSuccess(o: FeeChooseBean) {
                if (o.data ==null){
                    baseView.showError(SERVER_DATA_ERROR)
                    return
                }
                baseView.showFeeChooseList(o)
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }
    /**
     * The same endpoint gets both kinds of request. An empty code leaves the "code" key out
     * completely rather than sending an empty value.
     */
    fun addOrUpdateCourse(code: String, title: String,
                          startDateTime: String, durationId: Int, productId: String,
                          status: Int,subjectCode: String) {
        val param = HttpParam()
        if (!TextUtils.isEmpty(code)){
            param.put("code", code)
        }
        param.put("title", title)
        param.put("startDateTime", startDateTime)
        param.put("durationId", durationId)
        param.put("productId", productId)
        param.put("subjectCode", subjectCode)
        // Only status 2 becomes active=true. Any other value, such as 1 or 3, sends false.
        param.put("active", status == 2)
        requestData(apiServer.addOrUpdateCourse(param),object : BaseObserver<BaseModel>(baseView,true){
            // The reply body is not checked here, so any successful response reaches
            // addOrUpdateCourseSuccess.
            override fun onSuccess(o: BaseModel) {
                baseView.addOrUpdateCourseSuccess()
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }

        })
    }
    /**
     * A non-empty reason is sent and also makes offShelvesSuccess receive true. With the default
     * empty reason, only the code is sent and the view gets false. For example, updateActive("A1")
     * reports false, while updateActive("A1", "expired") reports true.
     */
    fun updateActive(code: String, reason: String ="") {
        val param = HttpParam()
        // This flag is set before requestData, and the observer captures it, so the callback sees
        // the value that matches the parameters sent.
        var isOffShelves = false
        param.put("code", code)
        if (!TextUtils.isEmpty(reason)) {
            param.put("reason", reason)
            isOffShelves = true
        }
        requestData(apiServer.updateActive(param),object :BaseObserver<BaseModel>(baseView,true){
            override fun onSuccess(o: BaseModel?) {
                if (o==null){
                    baseView.showError(SERVER_DATA_ERROR)
                    return
                }
                baseView.offShelvesSuccess(isOffShelves)
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }

}
