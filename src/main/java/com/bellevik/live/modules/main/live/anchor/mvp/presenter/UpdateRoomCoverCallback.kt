/*
 * Turns the upload result into either a new cover URL on the view or a failure toast.
 */
package com.bellevik.live.modules.main.live.anchor.mvp.presenter

import com.bellevik.live.listener.SuccessFailedCallBack
import com.bellevik.live.modules.main.live.anchor.mvp.contract.AudiencePrepareLiveView
import com.bellevik.live.utils.ToastUtil
import com.tencent.cos.xml.model.`object`.PutObjectResult

/**
 * Outcome of the cover upload: the first uploaded object's URL becomes the new room cover.
 */
class UpdateRoomCoverCallback(private val view: AudiencePrepareLiveView) : SuccessFailedCallBack {

    override fun onSuccess(obj: Any?) {
        // The URL ends up null or empty if the input is not a list, holds no PutObjectResult (an
        // empty list, for example) or has a blank accessUrl.
        val url = (obj as? List<*>)?.filterIsInstance<PutObjectResult>()?.firstOrNull()?.accessUrl
        if (url.isNullOrEmpty()) {
            // Takes the same toast path as a real upload failure.
            onFailed(null)
            return
        }
        view.onUpdateRoomCoverImageSuccess(url)
    }

    override fun onFailed(obj: Any?) {
        ToastUtil.showToast("修改失败")
    }
}
