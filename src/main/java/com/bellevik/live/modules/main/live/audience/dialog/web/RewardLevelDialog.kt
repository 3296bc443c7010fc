/*
 * Shows a fixed web page inside a dialog whose window size and gravity depend on the screen mode,
 * with a close button. screenOrientation is read only in loadAttributes, so setData has to be
 * called before that runs to have any effect. Links tapped in the page are loaded in the same web
 * view.
 */
package com.bellevik.live.modules.main.live.audience.dialog.web

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.modules.main.live.audience.model.RoomModel
import com.bellevik.live.utils.UIUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.hht.webpackagekit.OfflineWebViewClient
import com.tencent.smtt.sdk.WebView
import wendu.dsbridge.DWebView

class RewardLevelDialog : BaseDialogFragment() {
    companion object {
        fun newInstance(): RewardLevelDialog {
            return RewardLevelDialog()
        }
    }

    /**
     * The default of 0 selects the bottom-sheet layout in loadAttributes.
     */
    @RoomModel.ScreenMode
    private var screenOrientation = 0

    override fun loadAttributes() {
        val window = dialog?.window ?: return
        val wlp = window.attributes ?: return
        // Mode 1 swaps the reported dimensions. If the helpers report 1080 wide and 2340 high, the
        // window becomes 2340 by 1080, anchored to the bottom-right.
        if (screenOrientation == 1) {
            wlp.width = UIUtils.getScreenHeight()
            wlp.height = UIUtils.getScreenWidth()
            wlp.gravity = Gravity.END or Gravity.BOTTOM
        } else {
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Takes 75 percent of the screen height, so a height of 2340 gives 1755 pixels.
            wlp.height = (UIUtils.getScreenHeight() * 0.75f).toInt()
            wlp.gravity = Gravity.BOTTOM
        }
        window.attributes = wlp
    }

    override fun getContentView(): Int = R.layout.dialog_reward_level

    override fun getDialogStyle(): Int = R.style.BottomSheetDialogStyle

    public fun setData(@RoomModel.ScreenMode screenOrientation: Int) {
        this.screenOrientation = screenOrientation
    }

    override fun initView(view: View) {
        // Tapping outside the dialog closes it, in addition to the close button.
        isCanceledOnTouchOutside = true
    }

    override fun initListener(view: View) {
        val webView = requireView().findViewById<DWebView>(R.id.web_view)
        webView.webViewClient = object : OfflineWebViewClient() {
            // Loads every requested URL in this same view and returns true, so navigation stays
            // inside the dialog. The tracking call is made only when the view is non-null.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (view != null) {
                    view.loadUrl(url)
                    SensorsDataAutoTrackHelper.loadUrl2(view, url)
                }
                return true
            }
        }
        val tvClose = requireView().findViewById<TextView>(R.id.tv_close)
        tvClose.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun initData(view: View) {
        val url = "https://links.example/AbqQRraa"
        // Looks up the same web_view as initListener and loads a constant URL with no parameters.
        val webView = requireView().findViewById<DWebView>(R.id.web_view)
        webView.loadUrl(url)
        SensorsDataAutoTrackHelper.loadUrl2(webView, url)
    }
}
