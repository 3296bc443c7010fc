/*
 * Given an IMBase model, asks the anchor to confirm removing that user. A dialog shows the user's
 * name; confirming sends the room ID and the whole model to the presenter's addBlackList, while
 * cancelling only records the click.
 */
package com.bellevik.live.modules.main.live.anchor.fragment

import android.app.AlertDialog
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.bellevik.live.R
import com.bellevik.live.modules.main.live.common.model.msg.IMBase
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 直播间踢出用户的对话框操作
 */
internal class KickOutDialogAction(private val fragment: AnchorLivingFragment) : (IMBase) -> Unit {
    override fun invoke(model: IMBase) {
        // Models with a null or empty userID are ignored, so no dialog appears for them.
        if (!TextUtils.isEmpty(model.userID)) {
            val builder = AlertDialog.Builder(fragment.context)
            builder.setTitle(fragment.getString(R.string.dialog_hint))
            builder.setMessage(
                fragment.getString(
                    R.string.live_anchor_confirm_kick_out_user,
                    model.userName
                )
            )
            builder.setPositiveButton("踢出") { dialog, which ->
                fragment.presenter.addBlackList(
                    fragment.mLiveAnchorModel.hsRoomID,
                    model
                )
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            builder.setNegativeButton("取消", DialogTrackingListener)
            val alertDialog = builder.create()
            alertDialog.show()
            // An AlertDialog's buttons exist only after show(), so the Cancel colour is set
            // afterwards. If the fragment has no context, the button keeps its default colour.
            fragment.context?.let { context ->
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.text_tips_color))
            }
        }
    }
}
