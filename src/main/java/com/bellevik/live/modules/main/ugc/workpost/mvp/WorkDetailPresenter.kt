/*
 * Turns actions on a work's detail page into form-field requests through requestData and reports
 * each answer to WorkDetailView. Calls that fetch one object show SERVER_DATA_ERROR when the body
 * has no data, so the view is never given null. Every list call passes an empty list instead of a
 * missing one. Both deletes report any failure through deleteFail and drop the message. Remarks
 * and likes share pageParam for their paging fields. The loadType given to the view comes from the
 * same seqno test that pageParam uses, so a request and its answer always agree on first page or
 * following page.
 */
package com.bellevik.live.modules.main.ugc.workpost.mvp

import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.model.PostRemarkModel
import com.bellevik.live.model.WorkDetailBean
import com.bellevik.live.model.WorkLikeBean
import com.bellevik.live.modules.main.ugc.workpost.mvp.contract.WorkDetailView
import com.bellevik.live.net.HttpParam

/**
 * Presenter of a work's detail page: the work, its remarks, teacher reviews and likes. The paged
 * lists hand back loadType: 0 for a first page (no seqno), 1 for a following one.
 */
class WorkDetailPresenter(baseView: WorkDetailView) : BasePresenter<WorkDetailView>(baseView) {

    /**
     * replyCode is the only field sent. The answer opens the page through showWorkDetail.
     */
    fun getWorkForumDetail(replyCode: String?) {
        val param = HttpParam()
        param["replyCode"] = replyCode
        requestData(apiServer.queryWorkDetail(param), object : BaseObserver<WorkDetailBean>(baseView, true) {
            override fun onSuccess(model: WorkDetailBean?) {
                val data = model?.data
                if (data != null) baseView.showWorkDetail(data) else baseView.showError(SERVER_DATA_ERROR)
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }

    /**
     * Likes the work, or takes the like back; toUserId is its author.
     */
    fun likeCnt(replyCode: String?, toUserId: String?) {
        val param = HttpParam()
        param["replyCode"] = replyCode
        param["toUserId"] = toUserId
        // The answer is the whole detail bean. Its data carries the new like count and state, and
        // showLikeCnt receives it unchanged.
        requestData(apiServer.postWorkLike(param), object : BaseObserver<WorkDetailBean>(baseView, false) {
            override fun onSuccess(model: WorkDetailBean?) {
                val data = model?.data
                if (data != null) baseView.showLikeCnt(data) else baseView.showError(SERVER_DATA_ERROR)
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }

    /**
     * Remarks on the work; an empty toUserId remarks on the work itself, otherwise it answers that
     * user.
     */
    fun postRemark(replyCode: String?, toUserId: String?, content: String) {
        val param = HttpParam()
        param["replyCode"] = replyCode
        param["toUserId"] = toUserId
        param["content"] = content
        // The response body is not read. Any success calls showRemarkResult with nothing from the
        // server.
        requestData(apiServer.postWorkRemark(param), object : BaseObserver<BaseModel>(baseView, false) {
            override fun onSuccess(model: BaseModel?) {
                baseView.showRemarkResult()
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }

    fun queryRemarkList(replyCode: String?, seqno: Int?) {
        val param = pageParam(replyCode, seqno)
        // For example, seqno null gives loadType 0, and pageParam sends only replyCode and
        // loadType=0. Seqno 40 gives loadType 1, and seqno=40 is sent as well.
        val loadType = if (seqno == null) 0 else 1
        requestData(apiServer.queryWorkRemark(param), object : BaseObserver<BaseDataModel<ArrayList<PostRemarkModel>>>(baseView, false) {
            override fun onSuccess(model: BaseDataModel<ArrayList<PostRemarkModel>>?) {
                // A missing body or missing data becomes an empty list, so an empty page reaches
                // the view as zero rows.
                baseView.showCommentListResult(loadType, model?.data ?: emptyList())
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }

    /**
     * Teacher reviews come as one list with no paging, so no seqno or loadType is sent.
     */
    fun queryTeacherRemarkList(replyCode: String?) {
        val param = HttpParam()
        param["replyCode"] = replyCode
        requestData(apiServer.queryTeacherRemarkList(param), object : BaseObserver<BaseDataModel<ArrayList<PostRemarkModel>>>(baseView, false) {
            override fun onSuccess(model: BaseDataModel<ArrayList<PostRemarkModel>>?) {
                baseView.showTeacherRemarkListResult(model?.data ?: emptyList())
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }

    fun queryWorkLikeList(replyCode: String?, seqno: Int?) {
        val param = pageParam(replyCode, seqno)
        val loadType = if (seqno == null) 0 else 1
        // The like list arrives as WorkLikeBean rather than BaseDataModel. It uses the same
        // loadType rule and the same empty-list fallback as the remarks.
        requestData(apiServer.queryWorkLikeList(param), object : BaseObserver<WorkLikeBean>(baseView, false) {
            override fun onSuccess(model: WorkLikeBean?) {
                baseView.showWorkLikeResult(loadType, model?.data ?: emptyList())
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }

    /**
     * Deletes a remark; position is its row, handed back on success.
     */
    fun deleteRemark(resourceCode: String?, position: Int) {
        val param = HttpParam()
        param["resourceCode"] = resourceCode
        // position is never sent to the server. It is only handed back so the view knows which row
        // was removed.
        requestData(apiServer.deleteWorkRemark(param), object : BaseObserver<BaseModel>(baseView, true) {
            override fun onSuccess(model: BaseModel?) {
                baseView.deleteCommentSuccess(position)
            }

            override fun onError(msg: String) {
                baseView.deleteFail()
            }
        })
    }

    /**
     * Deletes the work itself.
     */
    fun deleteReply(replyCode: String?, position: Int) {
        val param = HttpParam()
        param["replyCode"] = replyCode
        // Works like deleteRemark, but the key is replyCode (the work) and success goes to
        // deleteWorkSuccess.
        requestData(apiServer.deleteWork(param), object : BaseObserver<BaseModel>(baseView, true) {
            override fun onSuccess(model: BaseModel?) {
                baseView.deleteWorkSuccess(position)
            }

            override fun onError(msg: String) {
                baseView.deleteFail()
            }
        })
    }

    /**
     * seqno is added only when present. A first page sends replyCode and loadType=0. Seqno 12
     * sends replyCode, seqno=12 and loadType=1.
     */
    private fun pageParam(replyCode: String?, seqno: Int?): HttpParam {
        val param = HttpParam()
        param["replyCode"] = replyCode
        if (seqno != null) param["seqno"] = seqno
        param["loadType"] = if (seqno == null) 0 else 1
        return param
    }
}
