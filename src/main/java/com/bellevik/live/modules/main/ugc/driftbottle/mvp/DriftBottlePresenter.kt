/*
 * Loads pages of drift bottle works and sends likes, reporting each result to DriftBottleView.
 * Both requests go through requestData with a BaseObserver. A reply without data is turned into a
 * failure carrying SERVER_DATA_ERROR.
 */
package com.bellevik.live.modules.main.ugc.driftbottle.mvp

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.DriftBottleBean
import com.bellevik.live.model.WorkDetailBean
import com.bellevik.live.net.HttpParam

/**
 * 漂流瓶
 */
class DriftBottlePresenter(baseView: DriftBottleView) : BasePresenter<DriftBottleView>(baseView){

    fun queryDriftBottleList(seqno: String?, isLoading: Boolean) {
        val param = HttpParam()
        // A null seqno leaves the parameter out, which asks for the first page.
        if(seqno != null){
            param["seqno"] = seqno
        }
        // isLoading is passed straight to BaseObserver, so the caller chooses it for each page.
        requestData(apiServer.queryLearningFieldList(param), object : BaseObserver<DriftBottleBean>(baseView, isLoading) {
            override fun onError(msg: String) {
                baseView.onDriftBottleModelsFail(msg)
            }

            override fun onSuccess(o: DriftBottleBean) {
                o.data?.let {
                    // The first argument is true only when seqno was null, which lets the view
                    // replace its list for a first page and append for later pages.
                    baseView.onDriftBottleModels(seqno == null, it)
                } ?: run {
                    baseView.onDriftBottleModelsFail(SERVER_DATA_ERROR)
                }
            }
        })
    }

    /**
     * @param replyCode 作品编码
     * @param toUserId 用户id
     */
    fun postLike(replyCode: String?, toUserId: String?) {
        val param = HttpParam()
        // Both values are put into the parameters even when null; nothing here checks them.
        param["replyCode"] = replyCode
        param["toUserId"] = toUserId
        requestData(apiServer.postWorkLike(param), object : BaseObserver<WorkDetailBean?>(baseView, false) {
            override fun onError(msg: String) {
                baseView.showError(msg)
            }

            override fun onSuccess(response: WorkDetailBean?) {
                // A null response or null data counts as an error, so onLikeSuccess only ever gets
                // non-null data.
                if(response == null || response.data == null){
                    baseView.showError(SERVER_DATA_ERROR)
                    return
                }
                baseView.onLikeSuccess(response.data)
            }
        })
    }
}
