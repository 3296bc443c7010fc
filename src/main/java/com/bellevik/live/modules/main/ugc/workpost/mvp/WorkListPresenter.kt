/*
 * Loads three work lists for WorkListView and handles liking and deleting a work. The list loaders
 * differ only in their endpoint, plus postCode for one assignment's works. All three use pageParam
 * for the paging fields and requestList for the answer, so every page reaches showWorkList with a
 * loadType and never as null. Liking answers a callback passed in by the caller, not the view, so
 * a single row can update itself.
 */
package com.bellevik.live.modules.main.ugc.workpost.mvp

import com.bellevik.live.base.BaseModel
import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.listener.SuccessFailedCallBack
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.model.WorkDetailBean
import com.bellevik.live.model.WorkDetailsModel
import com.bellevik.live.modules.main.ugc.workpost.mvp.contract.WorkListView
import com.bellevik.live.net.HttpParam
import io.reactivex.Observable
import java.util.ArrayList

/**
 * Presenter of the work lists: the students' works of one assignment (postCode), the user's own
 * works, and the works the user liked. Each page is handed back with loadType 0 (first page, no
 * seqno) or 1.
 */
class WorkListPresenter(baseView: WorkListView) : BasePresenter<WorkListView>(baseView) {

    fun getStudentForumList(seqno: Int?, postCode: String?) {
        val param = pageParam(seqno)
        // postCode is added after the paging fields and picks the assignment whose works are
        // listed.
        param["postCode"] = postCode
        requestList(apiServer.queryWorkList(param), seqno)
    }

    fun getMyForumList(seqno: Int?) {
        requestList(apiServer.queryMyWorkList(pageParam(seqno)), seqno)
    }

    fun getMyPraiseForumList(seqno: Int?) {
        requestList(apiServer.queryMyLikeWorkList(pageParam(seqno)), seqno)
    }

    /**
     * Likes a work or takes the like back; the callback gets the new like count (Int).
     */
    fun likeCnt(replyCode: String?, toUserId: String?, callBack: SuccessFailedCallBack) {
        val param = HttpParam()
        param["replyCode"] = replyCode
        param["toUserId"] = toUserId
        requestData(apiServer.postWorkLike(param), object : BaseObserver<WorkDetailBean>(baseView, false) {
            override fun onSuccess(model: WorkDetailBean?) {
                val data = model?.data
                // A body without data is reported as a failure with an empty message. On success,
                // only likeCount is passed on.
                if (data != null) callBack.onSuccess(data.likeCount) else callBack.onFailed("")
            }

            override fun onError(msg: String) {
                callBack.onFailed(msg)
            }
        })
    }

    fun deleteReply(replyCode: String?, position: Int) {
        val param = HttpParam()
        param["replyCode"] = replyCode
        requestData(apiServer.deleteWork(param), object : BaseObserver<BaseModel>(baseView, true) {
            override fun onSuccess(model: BaseModel?) {
                // position is not sent. It is only echoed back so the view can drop that row.
                // Errors end in deleteFail without the message.
                baseView.deleteSuccess(position)
            }

            override fun onError(msg: String) {
                baseView.deleteFail()
            }
        })
    }

    /**
     * Seqno null sends only loadType=0. Seqno 25 sends seqno=25 and loadType=1.
     */
    private fun pageParam(seqno: Int?): HttpParam {
        val param = HttpParam()
        if (seqno != null) param["seqno"] = seqno
        param["loadType"] = if (seqno == null) 0 else 1
        return param
    }

    private fun requestList(observable: Observable<BaseDataModel<ArrayList<WorkDetailsModel>>>, seqno: Int?) {
        // loadType is worked out again from seqno instead of being read from the request, using
        // the same rule as pageParam.
        val loadType = if (seqno == null) 0 else 1
        requestData(observable, object : BaseObserver<BaseDataModel<ArrayList<WorkDetailsModel>>>(baseView, false) {
            override fun onSuccess(model: BaseDataModel<ArrayList<WorkDetailsModel>>?) {
                baseView.showWorkList(loadType, model?.data ?: arrayListOf())
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }
        })
    }
}
