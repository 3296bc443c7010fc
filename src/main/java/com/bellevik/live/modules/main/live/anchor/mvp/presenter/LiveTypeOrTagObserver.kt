package com.bellevik.live.modules.main.live.anchor.mvp.presenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.model.LiveTypeOrTagBean
import com.bellevik.live.modules.main.live.anchor.mvp.contract.AudiencePrepareLiveView

/**
 * Result of getLiveTypeOrTag: the list goes to onLiveTypeListSuccess or onLiveTagListSuccess by
 * isLiveType; a missing list is passed as an empty one.
 */
class LiveTypeOrTagObserver(
    private val presenter: AudiencePrepareLivePresenter<*>,
    private val isLiveType: Boolean,
    private val prepareView: AudiencePrepareLiveView,
    isShowLoading: Boolean
) : BaseObserver<BaseDataModel<ArrayList<LiveTypeOrTagBean>>>(prepareView, isShowLoading) {

    override fun onSuccess(model: BaseDataModel<ArrayList<LiveTypeOrTagBean>>) {
        val list = model.data ?: ArrayList()
        if (isLiveType) prepareView.onLiveTypeListSuccess(list) else prepareView.onLiveTagListSuccess(list)
    }

    override fun onError(msg: String) {
        prepareView.showError(msg)
    }
}
