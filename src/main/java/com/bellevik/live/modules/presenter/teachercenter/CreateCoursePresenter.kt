/*
 * Backs the teacher's create and edit course screen. It loads an existing course's detail for
 * editing and the SKU, duration and fee-choice option lists, then submits the course and changes
 * its active state. Each loader checks that the response has data, shows SERVER_DATA_ERROR
 * otherwise, and routes the result to a matching CreateCourseView callback. A failed request shows
 * the server message. The methods share no state between calls.
 */
package com.bellevik.live.modules.presenter.teachercenter

import android.text.TextUtils

import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.CourseDetailBean
import com.bellevik.live.model.DurationListBean
import com.bellevik.live.model.FeeChooseBean
import com.bellevik.live.model.TeacherSkuBean
import com.bellevik.live.modules.view.teachercenter.CreateCourseView
import com.bellevik.live.net.HttpParam

/**
 * Takes a CreateCourseView as mView and hands it to BasePresenter; the callbacks below reach it as
 * baseView.
 */
class CreateCoursePresenter(mView: CreateCourseView) : BasePresenter<CreateCourseView>(mView) {
    /**
     * 教师中心-我的课程管理-课程详情
     * 编辑时进行课程详情请求
     */
    fun courseDetail(code: String) {
        val param = HttpParam()
        param.put("code", code)
        requestData(apiServer.courseDetail(param),
            object : BaseObserver<CourseDetailBean>(baseView, true) {
                override fun onSuccess(o: CourseDetailBean) {
                    o.data ?: run {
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
     * 获取sku列表
     */
    fun getSkuList() {
        val param = HttpParam()
        requestData(apiServer.getSkuList(param),
            object : BaseObserver<TeacherSkuBean>(baseView, true) {
                override fun onSuccess(o: TeacherSkuBean) {
                    o.data ?: run {
                        baseView.showError(SERVER_DATA_ERROR)
                        return
                    }
                    baseView.showSkuList(o)
                }

                override fun onError(msg: String) {
                    baseView.showError(msg)
                }

            })
    }

    /**
     * 获取课程时长列表
     */
    fun getDurationList() {
        val param = HttpParam()
        requestData(apiServer.getDurationList(param),
            object : BaseObserver<DurationListBean>(baseView, true) {
                override fun onSuccess(o: DurationListBean) {
                    o.data ?: run {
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

    /**
     * 获取时间选择费用列表
     */
    fun getFeeChooseList() {
        val param = HttpParam()
        // The fee-choice request always sends productType 2. The value is fixed here rather than
        // taken from the caller.
        param.put("productType", 2)
        requestData(apiServer.getFeeChooseList(param),
            object : BaseObserver<FeeChooseBean>(baseView, true) {
                override fun onSuccess(o: FeeChooseBean) {
                    o.data ?: run {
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
     * 发起开课申请
     * 编辑课程时需要传入code
     */
    fun addOrUpdateCourse(
        code: String,//不为空代表编辑
        title: String,
        startDateTime: String,
        categoryId: Int,
        durationId: Int,
        productId: String,
        status: Int,//1草稿，2待审核
    ) {
        val param = HttpParam()
        // Only a non-empty code is sent. An empty one omits the key entirely rather than sending a
        // blank value.
        if (!TextUtils.isEmpty(code)) {
            param.put("code", code)
        }
        param.put("title", title)
        param.put("startDateTime", startDateTime)
        param.put("categoryId", categoryId)
        param.put("durationId", durationId)
        param.put("productId", productId)
        // The status is sent as a boolean active flag. Status 2 sends true, while status 1 or any
        // other value sends false.
        param.put("active", status == 2)
        requestData(apiServer.addOrUpdateCourse(param),
            object : BaseObserver<BaseModel>(baseView, true) {
                // Success does not inspect the response body; any successful call counts.
                override fun onSuccess(o: BaseModel) {
                    baseView.addOrUpdateCourseSuccess()
                }

                override fun onError(msg: String) {
                    baseView.showError(msg)
                }

            })
    }

    /**
     * 编辑保存草稿、编辑下架、驳回课程申请重新申请
     */
    fun updateActive(code: String, reason: String = "") {
        val param = HttpParam()
        // The observer captures isOffShelves, so the success callback knows which kind of call
        // this was.
        var isOffShelves = false
        param.put("code", code)
        // A non-empty reason marks the call as taking the course off the shelves. For example,
        // updateActive("A1") sends only code and reports false. updateActive("A1", "outdated")
        // also sends reason and reports true.
        if (!TextUtils.isEmpty(reason)) {
            param.put("reason", reason)
            isOffShelves = true
        }
        requestData(apiServer.updateActive(param),
            object : BaseObserver<BaseModel>(baseView, true) {
                override fun onSuccess(o: BaseModel?) {
                    // Unlike the list loaders, this checks only that the response object exists,
                    // not its data.
                    o ?: run {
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
