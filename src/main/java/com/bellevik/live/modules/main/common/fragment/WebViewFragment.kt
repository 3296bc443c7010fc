/*
 * Hosts a com.tencent.smtt WebView for a URL that instance() stores in the arguments. initData
 * reads that URL and calls webConfig. webConfig sets up the web settings and a JavaScript bridge,
 * then loads the page and attaches the chrome client and the view client. The chrome client hides
 * the progress bar, forwards page titles and starts file picking. The view client toggles the top
 * bar and sends scheme links to other apps. A file-chooser callback waits in mUploadCallbackAboveL
 * until onActivityResult answers it for REQUEST_CODE. Teardown runs from both onDestroyView and
 * onDestroy.
 */
package com.bellevik.live.modules.main.common.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.config.JsInterface
import com.bellevik.live.modules.main.common.mvp.contract.WebViewContract
import com.bellevik.live.modules.main.common.mvp.presenter.WebViewPresenter
import com.bellevik.live.utils.FileUtils
import com.bellevik.live.utils.NetworkUtils
import com.bellevik.live.utils.WBH5FaceVerifySDK
import com.bellevik.live.utils.log.LogUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class WebViewFragment : BaseFragment<WebViewPresenter>(), WebViewContract {

    private var mWebSettings: WebSettings? = null
    private var webUrl: String? = null
    private var webViewTitle: String? = null
    /**
     * The one pending file-chooser answer, or null when no page is waiting for files.
     */
    private var mUploadCallbackAboveL: ValueCallback<Array<Uri>>? = null

    companion object {
        const val URL_KEY = "url_key"
        const val REQUEST_CODE = 100

        /**
         * Stores the URL under URL_KEY; initData reads it back, so a fragment made without this
         * has a null URL.
         */
        fun instance(url: String): WebViewFragment {
            val bundle = Bundle()
            bundle.putString(URL_KEY, url)
            return WebViewFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun createPresenter(): WebViewPresenter {
        return WebViewPresenter(this)
    }

    override fun initData() {

        webUrl = arguments?.getString(URL_KEY)
        val webView = requireView().findViewById<WebView>(R.id.webView)
        webConfig(webView)
    }


    fun webConfig(webView: WebView) {
        // Forces the view visible in case the layout or an earlier state hid it.
        if (webView.visibility == View.GONE) webView.visibility = View.VISIBLE
        mWebSettings = webView.settings
        if (mWebSettings != null) {
            // 设置打开新窗口
            mWebSettings!!.javaScriptCanOpenWindowsAutomatically = true
            mWebSettings!!.javaScriptEnabled = true
            mWebSettings!!.builtInZoomControls = false
            mWebSettings!!.setSupportZoom(false)
            mWebSettings!!.displayZoomControls = false
            mWebSettings!!.useWideViewPort = true
            mWebSettings!!.loadWithOverviewMode = true
            mWebSettings!!.setAppCacheEnabled(true)
            mWebSettings!!.loadsImagesAutomatically = true

            // 设置不需要手动点击, 自动播放视频
            mWebSettings!!.mediaPlaybackRequiresUserGesture = false
            mWebSettings!!.useWideViewPort = true
            //设置布局
            mWebSettings!!.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            // 设置缓存
            mWebSettings!!.setCacheMode(if (NetworkUtils.isNetworkConnected()) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_CACHE_ELSE_NETWORK)
            mWebSettings!!.domStorageEnabled = true

            // 设置自定义标记
            mWebSettings!!.userAgentString = mWebSettings!!.userAgentString + "bellevik"
        }
        // Pages reach the bridge under the JavaScript name WebView; it is built with the activity
        // and presenter.
        webView.addJavascriptInterface(JsInterface(activity, presenter), "WebView")
        webView.loadUrl(webUrl)
        // Reports the same URL load to the analytics SDK.
        SensorsDataAutoTrackHelper.loadUrl2(webView, webUrl)

        webView.webChromeClient = object : WebChromeClient() {
            override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String) {
                // If the face-verify helper does not take the request, the page gets null so its
                // chooser is not left waiting.
                if (!WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(uploadMsg, acceptType, activity)) {
                    uploadMsg.onReceiveValue(null)
                }
            }
            override fun onProgressChanged(wv: WebView, newProgress: Int) {
                // Hidden only once loading reaches 100 percent.
                if (newProgress == 100) {
                    val pb = view?.findViewById<ProgressBar>(R.id.progressWeb)
                    pb?.visibility = View.GONE
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                webViewTitle = title
                // Each new page title replaces the title bar text, with a back control.
                initTitleWithBack(webViewTitle)
            }

            override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
                // The callback is kept until onActivityResult answers it; an earlier one still
                // waiting is answered empty first.
                mUploadCallbackAboveL?.onReceiveValue(null)
                mUploadCallbackAboveL = filePathCallback
                FileUtils.openZooM(this@WebViewFragment, REQUEST_CODE)
                // Returning true tells the WebView that the app will answer filePathCallback
                // itself.
                return true
            }
        }
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Bar visibility is worked out again for each navigated URL, hidden only when it
                // contains "nav=none".
                if (url.contains("nav=none")) {
                    requireView().findViewById<View>(R.id.barWebview).visibility = View.GONE
                } else {
                    requireView().findViewById<View>(R.id.barWebview).visibility = View.VISIBLE

                }

                if (url.contains("action=scheme")||!url.startsWith("http")){//意图跳转
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        LogUtils.e(e.toString())
                    }
                }else{
                    view.loadUrl(url)
                }
                // Always true, so the WebView never follows a link on its own.
                return true
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            // A cancelled or empty pick answers null, which ends the page's chooser.
            val uri = data?.data
            mUploadCallbackAboveL?.onReceiveValue(if (resultCode == Activity.RESULT_OK && uri != null) arrayOf(uri) else null)
            // Cleared so that a later result cannot answer a callback that has already been used.
            mUploadCallbackAboveL = null
        }
    }

    override fun onDestroyView() {
        // Runs before super, while view is still set; when onDestroy calls it again, view is null
        // and nothing happens.
        destroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        destroy()
        super.onDestroy()
    }

    private fun destroy() {
        // 视图可能已销毁
        val webView = view?.findViewById<WebView>(R.id.webView)
        if (webView != null) {
            // Detached from its parent before the teardown calls.
            webView.parent?.let {
                (it as ViewGroup).removeView(webView)
            }
            webView.stopLoading()
            webView.settings.javaScriptEnabled = false
            webView.clearHistory()
            webView.clearView()
            webView.removeAllViews()
            // Errors thrown during destroy are logged, so they do not escape the lifecycle
            // callback.
            try {
                webView.destroy()
            } catch (e: Throwable) {
                LogUtils.e(e.toString())
            }
        }

    }

    override fun getContentView(): Int {
        return R.layout.activity_web_view
    }

    override fun onWeChatBindingSuccess() {
    }


}
