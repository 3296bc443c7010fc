/*
 * Answers an incoming PK request from PKConfirmDialog. Accepting sends an agree response through
 * the fragment's MLVB controller and adds the other anchor only if no user link-mic or PK is
 * active. Refusing sends a fixed busy message. The constructor's data must be an AnchorInfo,
 * because both branches cast it.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import com.bellevik.live.modules.main.live.anchor.linkmic.LinkMic
import com.bellevik.live.modules.main.live.anchor.linkmic.dialog.PKConfirmDialog
import com.bellevik.live.modules.main.live.common.mlvb.IMLVBLiveRoomListener
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.shence.SensorsUtil

/**
 * <pre>
 *     desc   : 接收PK请求加载弹窗
 * </pre>
 */
class PkConfirmListener(
    private val dialog: PKConfirmDialog,
    private val fragment: AnchorLivingFragment,
    private val data: Any,
) : PKConfirmDialog.Listener {

    override fun responseRoomPK(info: AnchorInfo?, agree: Boolean, reason: String) {
        if (agree) {
            // 接受PK
            fragment.mLiveAnchorModel.traceId = "accept${System.currentTimeMillis()}"

            fragment.mMLVBController?.responseRoomPK(
                (data as AnchorInfo).userID,
                true,
                "",
                object : IMLVBLiveRoomListener.ResponseRoomPKCallback {
                    override fun onError(errCode: Int, errInfo: String) {
                        ToastUtil.showToast("[$errCode]$errInfo")
                        SensorsUtil.trackAnchorLinkMic(
                            "AnchorRefuseConnectMicrophone",
                            fragment.mLiveAnchorModel.hsRoomID,
                            (data as AnchorInfo).userID,
                            fragment.mLiveAnchorModel.traceId,
                            "[$errCode]$errInfo"
                        )
                    }

                    override fun onSuccess() {
                        // 排麦和PK都没有才能PK，否则退出当前的PK
                        if (!LinkMic.isUserLinkMicIng() && !LinkMic.isPKAnchorLinkMicIng()) {
                            fragment.dismissAllDialog()
                            LinkMic.addPKAnchor(data as AnchorInfo)
                        } else {
                            fragment.mMLVBController?.quitRoomPK(null)
                        }
                    }
                })

        } else {
            // 拒绝PK
            fragment.rejectPK((data as AnchorInfo).userID, "对方正忙，请稍后重试")
        }

        // 消除dialog
        dialog.dismiss()
    }

}
