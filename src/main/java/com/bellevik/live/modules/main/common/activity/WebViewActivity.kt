/*
 * Hosts an H5 page in a Tencent X5 WebView, taking its URL from the intent extra URL_KEY, usually
 * set by startWebActivity. beforeInit rejects a missing intent or an empty URL. initData may start
 * a version check and then calls webConfig, which sets up the WebView, adds a JS bridge for app
 * URLs, loads the page, and installs the chrome and navigation clients. A file chooser request
 * parks its callback in mUploadCallbackAboveL, and onActivityResult answers it. The face-verify
 * SDK gets the first chance at both chooser requests and activity results. A URL containing
 * "nav=none" hides the bar barWebview.
 */
package com.bellevik.live.modules.main.common.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.bellevik.live.R
import com.bellevik.live.app.ActivityStack
import com.bellevik.live.base.BaseActivity
import com.bellevik.live.config.Common
import com.bellevik.live.config.JsInterface
import com.bellevik.live.databinding.ActivityWebViewBinding
import com.bellevik.live.manager.VersionManager
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.common.mvp.contract.WebViewContract
import com.bellevik.live.modules.main.common.mvp.presenter.WebViewPresenter
import com.bellevik.live.utils.FileUtils
import com.bellevik.live.utils.NetworkUtils
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.utils.Utils
import com.bellevik.live.utils.WBH5FaceVerifySDK
import com.bellevik.live.utils.log.LogUtils
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.socialize.UMShareAPI
import org.json.JSONException
import org.json.JSONObject

/**
 * H5页面
 */
class WebViewActivity : BaseActivity<WebViewPresenter, ActivityWebViewBinding>(), WebViewContract {
    /**
     * Holds one pending file chooser callback at a time. A replaced callback gets null, and the
     * field is cleared once a result or cancel arrives.
     */
    private var mUploadCallbackAboveL: ValueCallback<Array<Uri>>? = null
    private var mWebSettings: WebSettings? = null
    private var webUrl: String? = null
    /**
     * Holds the latest page title so onClickEvent can rebuild the title bar without losing it.
     */
    private var webViewTitle: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFormat(PixelFormat.TRANSLUCENT)
    }

    override fun beforeInit() {
        super.beforeInit()
        // A null intent closes the page and returns before any extra is read.
        intent?: run {
            this.finish()
            return
        }

        webUrl = intent.getStringExtra(URL_KEY)
        if(TextUtils.isEmpty(webUrl)){
            finish()
        }

    }

    override fun getViewBinding(): ActivityWebViewBinding =
        ActivityWebViewBinding.inflate(layoutInflater)

    override fun createPresenter(): WebViewPresenter = WebViewPresenter(this)

    override fun initData() {
        // This placeholder title is replaced as soon as the page reports its own title through
        // onReceivedTitle.
        initTitleWithBack("示例")

        webUrl?.let {
            // Both branches use a substring match, so any URL containing the lecturer or anchor
            // center URL triggers the same update check.
            when {
                it.contains(Common.getLecturerCenterURL()) -> {
                    VersionManager.manager.checkUpdate(2, false, true)
                }
                it.contains(Common.getAnchorCenterURL()) -> {
                    VersionManager.manager.checkUpdate(2, false, true)
                }
                else -> {
                }
            }

        }

        //配置WebSettings、WebViewClient、WebChromeClient相关设置
        webConfig(findViewById(R.id.webView))
    }

    override fun onClickTitleRight(v: View) {
        super.onClickTitleRight(v)
        // The rules page loads into the same WebView and joins its history, so Back returns to the
        // previous page.
        val webUrl: String = Common.getH5Url("earnGold/rule")
        loadUrl(webUrl)
    }

    override fun onClickTitleLeft(v: View) {
        // The title back button walks the web history first and leaves the activity only when no
        // history remains.
        if(findViewById<WebView>(R.id.webView).canGoBack()){
            findViewById<WebView>(R.id.webView).goBack()
        }else{
            super.onClickTitleLeft(v)
        }
    }

    fun webConfig(webView: WebView) {
        if (webView.visibility == View.GONE) {
            webView.visibility = View.VISIBLE
        }
        mWebSettings = webView.settings
        if (null != mWebSettings) {
            mWebSettings!!.javaScriptCanOpenWindowsAutomatically = true
            mWebSettings!!.javaScriptEnabled = true
            mWebSettings!!.builtInZoomControls = false //设置内置的缩放控件。若为false，则该WebView不可缩放
            mWebSettings!!.setSupportZoom(false) //设置是否支持缩放
            mWebSettings!!.displayZoomControls = false //隐藏原生的缩放控件
            mWebSettings!!.useWideViewPort = true //扩大比例的缩放

            mWebSettings!!.loadWithOverviewMode = true

            mWebSettings!!.setAppCacheEnabled(true)
            mWebSettings!!.loadsImagesAutomatically = true //支持自动加载图片
            mWebSettings!!.mediaPlaybackRequiresUserGesture = false
            mWebSettings!!.useWideViewPort = true //将图片调整到适合webView的大小
            mWebSettings!!.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS) // 适应内容大小（列宽可能不一致）
            WebView.setWebContentsDebuggingEnabled(Common.DEBUG) //允许webview调试
            // The cache mode is chosen once, here. For example, when offline it uses
            // LOAD_CACHE_ELSE_NETWORK, and it does not change if connectivity later returns.
            mWebSettings!!.cacheMode =
                if (NetworkUtils.isNetworkConnected()) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_CACHE_ELSE_NETWORK
            mWebSettings!!.domStorageEnabled = true //这个为了缓存DOM storage 的值加快web的加载速度
            // The token is appended with no separator, so it is glued to the end of the default
            // user agent string.
            mWebSettings!!.userAgentString =
                mWebSettings!!.userAgentString + "bellevik"
        }

        WBH5FaceVerifySDK.getInstance().setWebViewSettings(webView, applicationContext)

        // The bridge named "WebView" is added only when the starting URL is an app URL. Later
        // navigations do not change this decision.
        if (Common.isAppUrl(webUrl)) webView.addJavascriptInterface(JsInterface(this, mPresenter), "WebView")
        webView.loadUrl(webUrl)

        webView.webChromeClient = object : WebChromeClient() {
            // On older APIs, the SDK handles video capture first. Otherwise the callback is
            // answered with null, so the page's file input receives nothing.
            override fun openFileChooser(
                uploadMsg: ValueCallback<Uri>,
                acceptType: String,
                capture: String
            ) {
                if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(
                        uploadMsg,
                        acceptType,
                        this@WebViewActivity
                    )
                ) {
                    return
                }
                uploadMsg.onReceiveValue(null)
            }

            override fun onProgressChanged(webView: WebView, progress: Int) {
                // The progress bar is hidden at 100. Nothing here shows it again for later loads.
                if (progress == 100) {
                    findViewById<ProgressBar>(R.id.progressWeb).visibility = View.GONE
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                webViewTitle = title
                changeTitle(webViewTitle)
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: WebChromeClient.FileChooserParams
            ): Boolean {
                // The SDK handles face-verify video capture first. A true result means it now owns
                // the callback.
                val isVerification: Boolean =
                    WBH5FaceVerifySDK.getInstance().recordVideoForApi21(
                        webView,
                        filePathCallback,
                        this@WebViewActivity,
                        fileChooserParams
                    )
                if (isVerification) {
                    return true
                }
                super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
                // A still-pending earlier callback is answered with null before being replaced, so
                // no request is left unanswered.
                if (null != mUploadCallbackAboveL) {
                    mUploadCallbackAboveL?.onReceiveValue(null)
                }
                mUploadCallbackAboveL = filePathCallback
                // The picker result returns to onActivityResult with REQUEST_CODE (100).
                FileUtils.openZooM(this@WebViewActivity, REQUEST_CODE)
                return true
            }
        }

        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Every navigation re-evaluates the bar, using the same "nav=none" rule that
                // onStart applies to the starting URL.
                if (url.contains("nav=none")) {
                    findViewById<View>(R.id.barWebview).visibility = View.GONE
                } else {
                    findViewById<View>(R.id.barWebview).visibility = View.VISIBLE
                }

                // The && binds tighter than the ||. A URL opens externally when it contains
                // "action=scheme", does not start with "http" (for example "tel:123"), or leaves
                // app URLs when the page started on one. Every other URL loads in this view. The
                // method always returns true.
                if (url.contains("action=scheme") || !url.startsWith("http") || Common.isAppUrl(webUrl) && !Common.isAppUrl(url)) {
                    val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        LogUtils.e(e.toString())
                    }
                } else {
                    view.loadUrl(url)
                }
                return true
            }
        }
    }

    fun loadUrl(url: String?) {
        findViewById<WebView>(R.id.webView).loadUrl(url)
    }

    override fun onDestroy() {
        // The WebView is torn down before super.onDestroy runs.
        destroyWebView()
        super.onDestroy()
    }

    private fun destroyWebView() {
        val webView: WebView? = findViewById(R.id.webView)
        if (null != webView) {
            // The view is detached from its parent before being stopped, cleared and destroyed. A
            // failure in destroy is only logged.
            if (webView.parent != null) {
                (webView.parent as ViewGroup).removeView(
                    webView
                )
            }
            webView.stopLoading()
            webView.settings.javaScriptEnabled = false
            webView.clearHistory()
            webView.clearView()
            webView.removeAllViews()
            try {
                webView.destroy()
            } catch (ex: Throwable) {
                LogUtils.e(ex.toString())
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The hardware Back key mirrors the title back button and is always consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键退回
            if(findViewById<WebView>(R.id.webView).canGoBack()){
                findViewById<WebView>(R.id.webView).goBack() // you can go back through the history
            }else{
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onWeChatBindingSuccess() {
        ToastUtil.showUpdateToast("绑定成功", R.drawable.icon_update_success)
        // The page is reloaded so it can show the new binding state.
        findViewById<WebView>(R.id.webView).reload()
    }

    override fun onClickEvent(eventData: ClickEvent) {
        super.onClickEvent(eventData)
        when (eventData.type) {
            ClickEvent.Type.SHOW_WEBVIEW_RIGHT_BUTTON_STATUS -> {
                // The payload is treated as a JSON string such as {"showType":"1"}. "0" gives a
                // plain back-only title, while "1" adds a red "规则" right button that
                // onClickTitleRight uses to load the rules page. Other values change nothing, and
                // malformed JSON is only printed.
                if (!TextUtils.isEmpty(eventData.data as String)) {
                    try {
                        val showType = JSONObject(eventData.data as String).getString("showType")
                        if (showType == "0") {
                            initTitleWithBack(webViewTitle)
                        } else if (showType == "1") {
                            this.initTitle(R.drawable.iv_back, webViewTitle, "规则")
                            findViewById<TextView>(R.id.tv_title_right)?.setBackgroundResource(R.drawable.bg_red_rectangle_radius_5)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
            ClickEvent.Type.CHENGDU_SHARE_CALLBACK -> {
                // The Int result is passed to the page's global callback as a quoted string, for
                // example callback('1').
                val result = eventData.data as Int
                findViewById<WebView>(R.id.webView).loadUrl("javascript:callback('$result')")
            }
            else -> {
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The bar is re-applied from the starting URL each time the activity starts. This
        // overrides any toggle made during in-page navigation.
        webUrl?.apply {
            if (this.contains("nav=none")) {
                findViewById<View>(R.id.barWebview).visibility = View.GONE
            } else {
                findViewById<View>(R.id.barWebview).visibility = View.VISIBLE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the face-verify SDK consumes the result, neither UMShareAPI nor the file chooser
        // sees it.
        if (WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(
                requestCode,
                resultCode,
                data
            )
        ) {
            return
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                if (data != null) {
                    // Only the single URI in dataString is passed on, as a one-element array.
                    val result = data.dataString
                    LogUtils.e("图片路径：$result")
                    if (null != mUploadCallbackAboveL) {
                        val uris = Uri.parse(result)
                        mUploadCallbackAboveL?.onReceiveValue(arrayOf(uris))
                    }
                    if (mUploadCallbackAboveL != null) {
                        mUploadCallbackAboveL = null
                    }
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            //点击取消执行的代码段
            if (mUploadCallbackAboveL != null) {
                // A cancel answers the pending callback with null and clears it, so the next
                // chooser request starts fresh.
                mUploadCallbackAboveL?.apply {
                    onReceiveValue(null)
                }
                mUploadCallbackAboveL = null
            }
        }
    }

    companion object {
        const val REQUEST_CODE: Int = 100
        const val URL_KEY = "url_key"

        /**
         * 开启web页面
         */
        @JvmStatic
        fun startWebActivity(url: String?) {
            // The intent starts from whatever ActivityStack reports as the current activity. When
            // that is null, nothing starts.
            ActivityStack.currentActivity()?.let {
                val intent = Intent(it, WebViewActivity::class.java).apply {
                    putExtra(URL_KEY, url)
                }
                Utils.intenTo(it, intent)
            }
        }
    }


}
