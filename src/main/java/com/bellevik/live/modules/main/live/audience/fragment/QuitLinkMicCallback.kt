/*
 * Does nothing when leaving the link-mic session succeeds, and shows a toast with the error code
 * and message when it fails.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import com.bellevik.live.modules.main.live.common.mlvb.IMLVBLiveRoomListener
import com.bellevik.live.utils.ToastUtil

class QuitLinkMicCallback : IMLVBLiveRoomListener.QuitAnchorCallback {
    override fun onSuccess() {}

    override fun onError(errCode: Int, errInfo: String?) {
        ToastUtil.showToast("[$" + errCode + "]" + errInfo)
    }
}
