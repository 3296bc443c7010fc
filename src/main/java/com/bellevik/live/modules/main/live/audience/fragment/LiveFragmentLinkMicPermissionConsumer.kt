/*
 * Handles the result of a camera and microphone permission request before link-mic starts. If
 * permission is denied, a toast asks the user to enable both. If it is granted and isTips is set,
 * a dialog shows the price, and its pay button asks the presenter for a payment order. If it is
 * granted and isTips is not set, the fragment opens link-mic directly.
 */
package com.bellevik.live.modules.main.live.audience.fragment

import android.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.bellevik.live.R
import com.bellevik.live.modules.main.live.audience.model.LiveAudienceModel
import com.bellevik.live.modules.main.live.audience.model.LiveProductModel
import com.bellevik.live.utils.ToastUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tbruyelle.rxpermissions2.Permission
import io.reactivex.functions.Consumer
import java.text.DecimalFormat

internal class LiveFragmentLinkMicPermissionConsumer(
  private val linkMicPriceModel: LiveProductModel.LinkMicPrice,
  private val liveModel: LiveAudienceModel,
  private val fragment: LiveFragment,
) : Consumer<Permission> {
  override fun accept(permission: Permission) {
    if (permission.granted) {
      if (linkMicPriceModel.isTips) {
        // The price is formatted with "#.##", which drops trailing zeros: 12.0 shows as "12",
        // 12.50 as "12.5" and 3.456 as "3.46".
        val dialog = AlertDialog.Builder(fragment.context)
          .setTitle(fragment.getString(R.string.dialog_hint))
          .setMessage(
            java.lang.String.format(
              fragment.getString(R.string.live_live_link_mic),
              DecimalFormat("#.##").format(linkMicPriceModel.realSalesFee)
            )
          )
          .setNegativeButton("取消", LiveFragmentCancelDialogListener.getINSTANCE())
          .setPositiveButton(
            "去付款"
          ) { di, i ->
            val map = HashMap<String, String>()
            // The order payload is a one-key JSON object, {"roomId": roomCreator}; if the
            // presenter is null, no request is made but the click is still tracked.
            map["roomId"] = liveModel.roomCreator
            fragment.presenter?.getPayOrder(
              linkMicPriceModel,
              Gson().toJson(map)
            )
            SensorsDataAutoTrackHelper.trackDialog(di, i)
          }.create()
        dialog.show()
        // The negative button is recoloured only after show(), because the dialog's buttons are
        // not available before the dialog is created.
        val mContext = fragment.context
        if (mContext != null) {
          dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
            ContextCompat.getColor(
              mContext,
              R.color.text_tips_color
            )
          )
        }
      } else {
        fragment.showLinkMic()
      }
    } else {
      ToastUtil.showToast("请先打开摄像头与麦克风权限")
    }
  }
}
