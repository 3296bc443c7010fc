/*
 * Shows the fans back-office H5 page in a web view inside a bottom-sheet-style dialog, sized by
 * the screen orientation given to setData. setData stores the orientation, room id and lecturer
 * code. onSaveInstanceState and onCreate carry these across recreation, and initData builds the
 * page URL from them plus the session id. The page can call back through the two
 * @JavascriptInterface methods, either to close the dialog or to ask the host, via
 * mOnRewardDialog, to open the gift dialog.
 */
package com.bellevik.live.modules.main.live.audience.dialog

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.config.Common
import com.bellevik.live.modules.main.live.audience.model.RoomModel
import com.bellevik.live.utils.UIUtils
import com.bellevik.live.utils.UserManager
import com.bellevik.live.widget.web.WebUrlUtils
import com.bellevik.live.widget.web.X5WebUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.dialog_live_fans_list.*

/**
 * 粉丝后台
 */
class LiveFansListDialog : BaseDialogFragment() {

    private var screenOrientation: Int = 0
    private var roomId = ""
    private var lecCode = ""
    // Set by the host and invoked when the page asks for the gift dialog. Nothing happens while it
    // is null.
    var mOnRewardDialog: (() -> Unit)? = null
    fun setData(@RoomModel.ScreenMode screenOrientation: Int, roomId: String, lecCode: String) {
        this.screenOrientation = screenOrientation
        this.roomId = roomId
        this.lecCode = lecCode
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved values replace what setData stored only when a saved state exists. Missing keys
        // keep the current values.
        savedInstanceState?.let {
            screenOrientation = it.getInt("screenOrientation", screenOrientation)
            roomId = it.getString("roomId") ?: roomId
            lecCode = it.getString("lecCode") ?: lecCode
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("screenOrientation", screenOrientation)
        outState.putString("roomId", roomId)
        outState.putString("lecCode", lecCode)
    }

    override fun loadAttributes() {
        dialog?.window?.attributes?.let { params ->
            if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                params.width = UIUtils.getScreenHeight()
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                params.gravity = Gravity.END or Gravity.BOTTOM
            } else {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = UIUtils.getScreenHeight() / 2
                params.gravity = Gravity.BOTTOM
            }
            dialog?.window?.attributes = params
        }
    }

    override fun initView(view: View) {
        X5WebUtils.initWeb(this, web_view)
        setCanceledOnTouchOutside(true)
    }

    override fun initData(view: View) {
        val map: HashMap<String, Any> = HashMap()
        map["sessionId"] = UserManager.getSessionId()
        map["roomId"] = roomId
        map["lecCode"] = lecCode
        // The time parameter changes on every load, so each URL is distinct.
        map["time"] = System.currentTimeMillis().toString()
        val url = WebUrlUtils.joinUrl(
            Common.getH5Url("appLiveFanList/home"),
            map
        )
        web_view.loadUrl(url)
        SensorsDataAutoTrackHelper.loadUrl2(
            web_view,
            url
        )
    }

    override fun initListener(view: View) {
    }

    override fun getDialogStyle(): Int {
        return R.style.NoDimAmountBottomSheetDialogStyle
    }

    override fun getContentView(): Int {
        return R.layout.dialog_live_fans_list
    }

    companion object {

        fun newInstance(): LiveFansListDialog {
            return LiveFansListDialog()
        }
    }

    // Callable from page script. The params string is ignored here and in startLiveRoomGiftDialog.
    @JavascriptInterface
    fun webClose(params: String?) {
        dismiss()
    }

    @JavascriptInterface
    fun startLiveRoomGiftDialog(params: String?) {
        mOnRewardDialog?.invoke()
    }
}
