/*
 * Loads what the pre-live screen needs and uploads a room cover, reporting results to the
 * AudiencePrepareLiveView. getLastLiveRoomInfo passes the last room's info to the view and then
 * requests the live types through getLiveTypeOrTag(true), whose result goes to a
 * LiveTypeOrTagObserver. updateRoomCoverImage first fetches an upload credential, then hands it
 * with the image URL to CosFileUtil, and UpdateRoomCoverCallback reports back to the view.
 */
package com.bellevik.live.modules.main.live.anchor.mvp.presenter

import com.bellevik.live.base.BaseObserver
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.model.BaseDataModel
import com.bellevik.live.model.CosResultBean
import com.bellevik.live.model.LastLiveRoomInfoBean
import com.bellevik.live.modules.main.live.anchor.mvp.contract.AudiencePrepareLiveView
import com.bellevik.live.net.HttpParam
import com.bellevik.live.net.RequestParams
import com.bellevik.live.utils.RequestUtil
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.cos.CosFileUtil

class AudiencePrepareLivePresenter<out T : Any>(baseView: AudiencePrepareLiveView) : BasePresenter<AudiencePrepareLiveView>(baseView) {

    /**
     *  获取最后一次直播的房间信息
     */
    fun getLastLiveRoomInfo() {
        val params = RequestParams()
        requestData(apiServer.getLastLiveInfo(RequestUtil.getRequestBody(params)), object : BaseObserver<BaseDataModel<LastLiveRoomInfoBean>>(baseView, true){
            override fun onSuccess(data: BaseDataModel<LastLiveRoomInfoBean>) {
                // Whether roomType is set, unset or the data is null, getLiveTypeOrTag(true) runs
                // exactly once; only non-null data reaches the view.
                data.data?.run {
                    baseView.onLastLiveRoomInfoSuccess(this)
                    if (this.roomType != null) {
                        getLiveTypeOrTag(true)
                        return
                    }
                }
                getLiveTypeOrTag(true)
            }

            override fun onError(msg: String) {
                baseView.showError(msg)
            }

        })
    }
    /**
     *  获取直播的类型或者标签
     *  @param isLiveType true, 获取类型, false 获取标签,
     */
    fun getLiveTypeOrTag(isLiveType: Boolean) {
        val params = RequestParams()
        // The flag picks the endpoint, and one observer class handles both responses, receiving
        // the same flag.
        requestData(
            if (isLiveType) apiServer.getLiveType(RequestUtil.getRequestBody(params))
            else apiServer.getLiveTag(RequestUtil.getRequestBody(params))
            , LiveTypeOrTagObserver(this, isLiveType, baseView, false))
    }

    fun updateRoomCoverImage(imageUrl: String) {
        val params = HttpParam().apply {
            // The credential is requested for the LECTURER_AVATAR business code, and the same code
            // is passed to the upload call.
            put("bizCode", "LECTURER_AVATAR")
        }
        requestData(apiServer.getCredential(params), object : BaseObserver<CosResultBean>(baseView, false){
            override fun onSuccess(bean: CosResultBean?) {
               // If the bean is null, null credential data is passed to the upload.
               CosFileUtil.uploadFilesAsync(bean?.data, imageUrl, "LECTURER_AVATAR", null, UpdateRoomCoverCallback(baseView))
            }

            override fun onError(msg: String) {
                // A credential failure only shows a toast and never notifies the view.
                ToastUtil.showToast("修改失败")
            }
        })
    }
}
