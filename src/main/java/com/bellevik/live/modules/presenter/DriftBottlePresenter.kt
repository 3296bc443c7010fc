/*
 * Pages through the drift bottle list and sends likes, passing both requests to requestData with a
 * BaseObserver bound to the DriftBottleView. List results go to onDriftBottleModels or
 * onDriftBottleModelsFail, and like results go to onLikeSuccess or showError.
 */
package com.bellevik.live.modules.presenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.DriftBottleBean
import com.bellevik.live.model.WorkDetailBean
import com.bellevik.live.modules.view.DriftBottleView
import com.bellevik.live.net.HttpParam

class DriftBottlePresenter(baseView: DriftBottleView) : BasePresenter<DriftBottleView>(baseView) {

    /**
     * A null seqno means the first page: no seqno is sent and the view gets true as its first
     * argument, so seqno null leads to onDriftBottleModels(true, data). isLoading is forwarded as
     * the observer's flag.
     */
    fun queryDriftBottleList(seqno: String?, isLoading: Boolean) {
        val params = HttpParam().apply {
            seqno?.let {
                put("seqno", seqno)
            }
        }

        requestData(apiServer.queryLearningFieldList(params), object : BaseObserver<DriftBottleBean>(baseView, isLoading) {
            override fun onSuccess(o: DriftBottleBean) {
                if(o.data == null){
                    baseView.onDriftBottleModelsFail(SERVER_DATA_ERROR)
                }else{
                    baseView.onDriftBottleModels(seqno == null,o.data)
                }
            }

            override fun onError(msg: String) {
                baseView.onDriftBottleModelsFail(msg)
            }
        })
    }


    fun postLike(replyCode: String?, toUserId: String?) {
        requestData(apiServer.postWorkLike(HttpParam().apply {
            put("replyCode", replyCode)
            put("toUserId", toUserId)
        }), object : BaseObserver<WorkDetailBean>(baseView, false) {
            override fun onError(msg: String) {
                baseView.showError(msg)
            }

            override fun onSuccess(o: WorkDetailBean?) {
                // A null reply and a reply with null data both end here, and onLikeSuccess is
                // skipped.
                if (o?.data == null) {
                    baseView.showError(SERVER_DATA_ERROR)
                    return
                }
                baseView.onLikeSuccess(o.data)
            }
        })
    }

}
