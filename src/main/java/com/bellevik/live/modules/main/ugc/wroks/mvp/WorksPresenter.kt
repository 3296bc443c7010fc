/*
 * Turns view requests about moments, their comments, likes and interest categories into HTTP calls
 * and routes each answer back to the WorksView. Each method builds an HttpParam, adding optional
 * keys only when their argument is non-null, and hands the matching apiServer call and an
 * anonymous BaseObserver to requestData. The observer's onSuccess unwraps BaseDataModel.data and
 * calls one view callback. The two onError overloads show a toast, report null or 0 through that
 * same callback, or both, depending on the method. Moment lists and moment details run initAudio
 * on each item's audio before the view sees them.
 */
package com.bellevik.live.modules.main.ugc.wroks.mvp

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.model.ClassifyNodeBean
import com.bellevik.live.model.WorksCommentModel
import com.bellevik.live.model.WorksLikeModel
import com.bellevik.live.model.WorksModel
import com.bellevik.live.modules.main.ugc.wroks.mvp.contract.WorksView
import com.bellevik.live.net.HttpParam
import com.bellevik.live.utils.ToastUtil

/**
 * baseView is kept as a val so every observer below calls back to the view the presenter was built
 * with. It is also passed to each BaseObserver along with a flag. The flag is true for
 * queryMomentRecord, deleteMoment, deleteMomentRemark and queryMomentInfo, and false for the rest.
 */
class WorksPresenter(val baseView: WorksView) : BasePresenter<WorksView>(baseView) {

    /**
     * Momnet列表
     */
    fun querySubjectMomentList(subjectCode: String? = null, seqno: String? = null, limit: Int = 20) {
        // Both optional keys are left out when null, so a call with all defaults carries only
        // limit=20. Passing seqno adds it next to limit.
        val param = HttpParam()
        subjectCode?.let { param.put("subjectCode", it) }
        seqno?.let { param.put("seqno", it) }
        param.put("limit", limit)
        requestData(apiServer.querySubjectMomentList(param), object : BaseObserver<BaseDataModel<ArrayList<WorksModel>>>(baseView, false) {
            override fun onSuccess(data: BaseDataModel<ArrayList<WorksModel>>?) {
                // initAudio runs on each item that has both momentInfo and audio before the list
                // reaches the view. Items lacking either are passed on untouched. A null data
                // field skips the loop, and the view gets null, the same as on failure.
                data?.data?.forEach {
                    it.momentInfo?.audio?.initAudio()
                }
                // All four moment-list queries report through onWorksListSuccess, so the callback
                // alone does not tell the view which query answered. Null means either a missing
                // payload or a failure.
                baseView.onWorksListSuccess(data?.data)
            }

            // Shows the bare message. The coded overload below prefixes the code, so code 500 with
            // message "busy" shows as "[500]busy", and a null errorMsg shows as "[500]null". Both
            // overloads still give the view null.
            override fun onError(msg: String) {
                ToastUtil.showToast(msg)
                baseView.onWorksListSuccess(null)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                ToastUtil.showToast("[$errorCode]$errorMsg")
                baseView.onWorksListSuccess(null)
            }
        })
    }

    /**
     * 我的挑战列表
     */
    fun queryMyLikeSubjectMomentList(seqno: String? = null, limit: Int = 20) {
        // No subjectCode or user key is sent here. Only seqno, when given, and limit go out.
        val param = HttpParam()
        seqno?.let { param.put("seqno", it) }
        param.put("limit", limit)
        requestData(apiServer.queryMyLikeSubjectMomentList(param), object : BaseObserver<BaseDataModel<ArrayList<WorksModel>>>(baseView, false) {
            override fun onSuccess(data: BaseDataModel<ArrayList<WorksModel>>?) {
                data?.data?.forEach {
                    it.momentInfo?.audio?.initAudio()
                }
                baseView.onWorksListSuccess(data?.data)
            }

            override fun onError(msg: String) {
                ToastUtil.showToast(msg)
                baseView.onWorksListSuccess(null)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                ToastUtil.showToast("[$errorCode]$errorMsg")
                baseView.onWorksListSuccess(null)
            }
        })
    }

    /**
     * momnet列表
     */
    fun queryUserMomentList(userId: Long? = null, seqno: String? = null, limit: Int = 20) {
        val param = HttpParam()
        // userId is put as a Long. When it is null, the key is absent rather than sent empty.
        userId?.let { param.put("userId", it) }
        seqno?.let { param.put("seqno", it) }
        param.put("limit", limit)
        requestData(apiServer.queryUserMomentList(param), object : BaseObserver<BaseDataModel<ArrayList<WorksModel>>>(baseView, false) {
            override fun onSuccess(data: BaseDataModel<ArrayList<WorksModel>>?) {
                data?.data?.forEach {
                    it.momentInfo?.audio?.initAudio()
                }
                baseView.onWorksListSuccess(data?.data)
            }

            override fun onError(msg: String) {
                ToastUtil.showToast(msg)
                baseView.onWorksListSuccess(null)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                ToastUtil.showToast("[$errorCode]$errorMsg")
                baseView.onWorksListSuccess(null)
            }
        })
    }

    /**
     * moment列表
     */
    fun queryMomentRecord(skuId: Long? = null, seqno: String? = null, limit: Int = 20) {
        val param = HttpParam()
        // skuId follows the same rule: it is added only when non-null.
        skuId?.let { param.put("skuId", it) }
        seqno?.let { param.put("seqno", it) }
        param.put("limit", limit)
        // This is the one moment-list query that passes true to BaseObserver. The other three pass
        // false.
        requestData(apiServer.queryMomentRecord(param), object : BaseObserver<BaseDataModel<ArrayList<WorksModel>>>(baseView, true) {
            override fun onSuccess(data: BaseDataModel<ArrayList<WorksModel>>?) {
                data?.data?.forEach {
                    it.momentInfo?.audio?.initAudio()
                }
                baseView.onWorksListSuccess(data?.data)
            }

            override fun onError(msg: String) {
                ToastUtil.showToast(msg)
                baseView.onWorksListSuccess(null)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                ToastUtil.showToast("[$errorCode]$errorMsg")
                baseView.onWorksListSuccess(null)
            }
        })
    }

    /**
     * 删除moment
     */
    fun deleteMoment(model: WorksModel) {
        val param = HttpParam()
        // momentInfo may be null. In that case the value given for momentId is null, rather than
        // the key being skipped the way the optional list keys are.
        param.put("momentId", model.momentInfo?.momentId)
        requestData(apiServer.deleteMoment(param), object : BaseObserver<BaseDataModel<String>>(baseView, true) {
            override fun onSuccess(data: BaseDataModel<String>?) {
                // The view gets back the model it passed in, not the server's payload, so it
                // can find and drop that same item.
                baseView.onDeleteMomentSuccess(model)
            }

            // On either failure the view hears nothing, so the item stays in its list and only a
            // toast shows.
            override fun onError(msg: String) {
                ToastUtil.showToast(msg)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                ToastUtil.showToast("[$errorCode]$errorMsg")
            }
        })
    }

    /**
     * 删除评论
     */
    fun deleteMomentRemark(model: WorksCommentModel) {
        val param = HttpParam()
        // The comment is identified by remarkId alone. As with deleteMoment, success hands the
        // same WorksCommentModel back to the view, and failures only toast.
        param.put("remarkId", model.remarkId)
        requestData(apiServer.deleteMomentRemark(param), object : BaseObserver<BaseDataModel<String>>(baseView, true) {
            override fun onSuccess(data: BaseDataModel<String>?) {
                baseView.onDeleteRemarkSuccess(model)
            }

            override fun onError(msg: String) {
                ToastUtil.showToast(msg)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                ToastUtil.showToast("[$errorCode]$errorMsg")
            }
        })
    }

    /**
     * 发表评论，reply不为空时回复该评论
     */
    fun remarkMoment(momentId: String, content: String, reply: WorksCommentModel? = null) {
        val param = HttpParam()
        param.put("momentId", momentId)
        param.put("remark", content)
        // reply picks the endpoint. When it is null, a top-level remark goes to remarkMoment.
        // Otherwise the same momentId and remark params, plus the replied comment's remarkId, go
        // to replyMomentRemark.
        if(reply==null){
            requestData(apiServer.remarkMoment(param), object : BaseObserver<BaseDataModel<String>>(baseView, false) {
                override fun onSuccess(data: BaseDataModel<String>?) {
                    // onRemarkSuccess carries nothing from the response, so the view gets no id or
                    // text for the new remark.
                    baseView.onRemarkSuccess()
                }
                // Both error overloads only toast, and onRemarkSuccess is not called, in this
                // branch and the reply branch alike.
                override fun onError(msg: String) {
                    ToastUtil.showToast(msg)
                }
                override fun onError(errorCode: Int, errorMsg: String?) {
                    ToastUtil.showToast("[$errorCode]$errorMsg")
                }
            })
        }else{
            param.put("remarkId",reply.remarkId)
            requestData(apiServer.replyMomentRemark(param), object : BaseObserver<BaseDataModel<String>>(baseView, false) {
                override fun onSuccess(data: BaseDataModel<String>?) {
                    baseView.onRemarkSuccess()
                }
                override fun onError(msg: String) {
                    ToastUtil.showToast(msg)
                }
                override fun onError(errorCode: Int, errorMsg: String?) {
                    ToastUtil.showToast("[$errorCode]$errorMsg")
                }
            })
        }

    }

    /**
     * 品类列表
     */
    fun queryUserInterestSku() {
        // Sends an empty HttpParam. The returned category list is passed on as is, with no
        // per-item step.
        requestData(apiServer.queryUserInterestSku(HttpParam()), object : BaseObserver<BaseDataModel<ArrayList<ClassifyNodeBean.ClassifyNodeModel>>>(baseView, false) {
            override fun onSuccess(data: BaseDataModel<ArrayList<ClassifyNodeBean.ClassifyNodeModel>>?) {
                baseView.onNodeListSuccess(data?.data)
            }

            override fun onError(msg: String) {
                ToastUtil.showToast(msg)
                // Both failures report null to the view. With an error code, the toast also
                // shows the code.
                baseView.onNodeListSuccess(null)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                ToastUtil.showToast("[$errorCode]$errorMsg")
                baseView.onNodeListSuccess(null)
            }
        })
    }

    /**
     * 挑战点赞
     */
    fun likeMoment(momentId: String) {
        val param = HttpParam()
        param.put("momentId", momentId)
        requestData(apiServer.likeMoment(param), object : BaseObserver<BaseDataModel<Int>>(baseView, false) {
            override fun onSuccess(data: BaseDataModel<Int>?) {
                // The returned Int is passed straight on, with 0 when data is null.
                baseView.onWorksLikeSuccess(data?.data ?: 0 )
            }
            // This overload shows no toast and reports 0, the same value a null payload produces.
            override fun onError(msg: String) {
                baseView.onWorksLikeSuccess(0)
            }
            // The coded failure only toasts, and onWorksLikeSuccess is not called.
            override fun onError(errorCode: Int, errorMsg: String?) {
                ToastUtil.showToast("[$errorCode]$errorMsg")
            }
        })
    }

    /**
     * 评论列表
     */
    fun queryMomentRemarkRecord(momentId: String, seqno: Long? = null, limit: Int = 20) {
        val param = HttpParam()
        param.put("momentId", momentId)
        // seqno is a Long here, unlike the String seqno used by the moment lists. Like those
        // lists, it is added only when non-null.
        seqno?.let { param.put("seqno", it) }
        param.put("limit", limit)
        requestData(apiServer.queryMomentRemarkRecord(param), object : BaseObserver<BaseDataModel<ArrayList<WorksCommentModel>>>(baseView, false) {
            override fun onSuccess(data: BaseDataModel<ArrayList<WorksCommentModel>>?) {
                baseView.onWorksCommentListSuccess(data?.data)
            }

            override fun onError(msg: String) {
                // This failure is silent apart from the null result. The coded failure below shows
                // a toast and also reports null to the view.
                baseView.onWorksCommentListSuccess(null)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                ToastUtil.showToast("[$errorCode]$errorMsg")
                baseView.onWorksCommentListSuccess(null)
            }
        })
    }

    /**
     * 点赞列表
     */
    fun queryMomentLikeRecord(momentId: String, seqno: Long? = null, limit: Int = 20) {
        val param = HttpParam()
        param.put("momentId", momentId)
        seqno?.let { param.put("seqno", it) }
        param.put("limit", limit)
        requestData(apiServer.queryMomentLikeRecord(param), object : BaseObserver<BaseDataModel<ArrayList<WorksLikeModel>>>(baseView, false) {
            override fun onSuccess(data: BaseDataModel<ArrayList<WorksLikeModel>>?) {
                baseView.onWorksLikeListSuccess(data?.data)
            }

            // As with the comment list, this overload is silent apart from passing null. Only the
            // coded overload toasts.
            override fun onError(msg: String) {
                baseView.onWorksLikeListSuccess(null)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                ToastUtil.showToast("[$errorCode]$errorMsg")
                baseView.onWorksLikeListSuccess(null)
            }
        })
    }

    /**
     * moment详情
     */
    fun queryMomentInfo(momentId:String){
        val param = HttpParam()
        param.put("momentId",momentId)
        // Calls the V2 info endpoint. The single moment gets the same initAudio step as list items
        // before the view sees it. A null payload reaches the view as null, just as both failures
        // do.
        requestData(apiServer.queryMomentInfoV2(param),object : BaseObserver<BaseDataModel<WorksModel>>(baseView, true){
            override fun onSuccess(data: BaseDataModel<WorksModel>?) {
                data?.data?.momentInfo?.audio?.initAudio()
                baseView.onWorksDetailSuccess(data?.data)
            }
            override fun onError(msg: String) {
                ToastUtil.showToast(msg)
                baseView.onWorksDetailSuccess(null)
            }
            override fun onError(errorCode: Int, errorMsg: String?) {
                ToastUtil.showToast("[$errorCode]$errorMsg")
                baseView.onWorksDetailSuccess(null)
            }
        })
    }
}
