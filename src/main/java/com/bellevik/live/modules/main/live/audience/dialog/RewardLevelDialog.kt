/*
 * Shows a bottom dialog that loads a fixed reward-level explanation page in a web view and closes
 * on outside taps or on the close text. The only state is the screen mode stored by setData, which
 * loadAttributes reads to choose between a landscape window anchored at the bottom-end corner and
 * a portrait sheet three quarters of the screen tall. That value therefore has to be set before
 * loadAttributes runs. Every page load, the first one in initData and each link followed inside
 * the page, also goes to an analytics helper.
 */
package com.bellevik.live.modules.main.live.audience.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hht.webpackagekit.OfflineWebViewClient
import com.bellevik.live.R
import com.bellevik.live.base.BaseDialogFragment
import com.bellevik.live.modules.main.live.audience.model.RoomModel
import com.bellevik.live.utils.UIUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.smtt.sdk.WebView
import wendu.dsbridge.DWebView

/**
 *
 * 打赏升级说明对话窗
 * @constructor Create empty Reward level instruction dialog
 */
class RewardLevelDialog  : BaseDialogFragment() {

    /**屏幕方向*/
    private var screenOrientation: Int = 0

    override fun loadAttributes() {
        // Returns without changing anything while the dialog or its window does not exist yet.
        val window = dialog?.window ?: return
        val attributes = window.attributes ?: return
        // 横屏时宽高互换，贴右下角显示
        if (screenOrientation == 1) {
            attributes.width = UIUtils.getScreenHeight()
            attributes.height = UIUtils.getScreenWidth()
            attributes.gravity = Gravity.BOTTOM or Gravity.END
        } else {
            // Any value other than 1, including the default 0, takes this portrait branch; with a
            // screen height of 1920 px the sheet is 1440 px tall and full width.
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = (UIUtils.getScreenHeight() * 0.75f).toInt()
            attributes.gravity = Gravity.BOTTOM
        }
        window.attributes = attributes
    }

    /** 设置数据
     * @param screenOrientation 屏幕方向
     */
    fun setData(@RoomModel.ScreenMode screenOrientation: Int){
        // Only stored here; it changes the window only when loadAttributes runs after this call.
        this.screenOrientation = screenOrientation
    }

    /** 初始化布局View
     * @param view 布局View
     */
    override fun initView(view: View) {
        setCanceledOnTouchOutside(true)
    }

    /** 初始化点击事件
     * @param view 布局View
     */
    override fun initListener(view: View) {
        val webView = requireView().findViewById<DWebView>(R.id.web_view)
        // Returning true takes over every navigation: the client loads the new URL into this same
        // view itself and logs it, instead of leaving it to default handling.
        webView.webViewClient = object : OfflineWebViewClient(){
            override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                if (webView != null) {
                  webView.loadUrl(url)
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url)
                }
                return true
            }
        }
        requireView().findViewById<TextView>(R.id.tv_close).setOnClickListener {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /** 初始化数据
     * @param view 布局View
     */
    override fun initData(view: View) {
        val webView = requireView().findViewById<DWebView>(R.id.web_view)
        val url = "https://d.live-app.example/levels"
        webView.loadUrl(url)
        // Reports this first load the same way initListener reports link navigations.
        SensorsDataAutoTrackHelper.loadUrl2(webView, url)
    }

    /** 布局*/
    override fun getContentView() = R.layout.dialog_reward_level

    /** 弹窗样式*/
    override fun getDialogStyle() = R.style.BottomSheetDialogStyle



    /**
     * newInstance sets no screen mode, so setData must still be called on the result or the
     * portrait layout is used.
     */
    companion object{

        /**
         * 获取对象
         */
        fun newInstance(): RewardLevelDialog {
            return RewardLevelDialog()
        }
    }
}
