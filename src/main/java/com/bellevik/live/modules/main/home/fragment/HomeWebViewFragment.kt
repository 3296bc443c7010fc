/*
 * Hosts a home tab page in a Tencent SDK WebView whose title, URL and type come from the arguments
 * bundle built by newInstance. initData reads those arguments and calls webConfig, which sets up
 * the settings and the JS bridge, then loads the URL. webConfig also tracks progress and the page
 * title, keeps same-host links in the view and sends other links out as intents, and swaps
 * main-frame errors for a retry button. initData then shows or hides the title bar by type. Hiding
 * or showing the fragment calls page JavaScript functions, and the right title button is set from
 * the first matching click event.
 */
package com.bellevik.live.modules.main.home.fragment

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragment
import com.bellevik.live.base.BasePresenter
import com.bellevik.live.base.BaseView
import com.bellevik.live.config.Common
import com.bellevik.live.config.JsInterface
import com.bellevik.live.gone
import com.bellevik.live.listener.HomeTabFragmentInterface
import com.bellevik.live.model.events.ClickEvent
import com.bellevik.live.modules.main.common.activity.MainActivity
import com.bellevik.live.modules.main.common.activity.WebViewActivity
import com.bellevik.live.modules.main.common.mvp.contract.WebViewContract
import com.bellevik.live.modules.main.common.mvp.presenter.WebViewPresenter
import com.bellevik.live.utils.NetworkUtils
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.visible
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.android.synthetic.main.fragment_home_webview.*
import org.json.JSONException
import org.json.JSONObject

class HomeWebViewFragment : BaseFragment<BasePresenter<BaseView>>(), WebViewContract, View.OnClickListener, HomeTabFragmentInterface {
    private var mWebSettings: WebSettings? = null
    private var webUrl: String? = null
    private var webViewTitle: String? = null
    /**
     * type is null only when arguments are missing, since getInt yields 0 for an absent key.
     */
    private var type: Int? = null

    /**
     * WebViewPresenter is created with this fragment as its WebViewContract and is handed to the
     * JS bridge in webConfig.
     */
    private val webPresenter = WebViewPresenter(this)
    /**
     * Set to false after the first right-button status is applied, so later events of that kind
     * are ignored.
     */
    private var isFirst = true

    /**
     * Marks the type argument of newInstance; GOLD is 1 and VIDEO is 2, and only VIDEO hides the
     * title bar and pauses playback on hide.
     */
    @kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
    annotation class Type {
        companion object {
            var GOLD = 1

            var VIDEO = 2
        }
    }

    override fun getContentView(): Int {
        return  R.layout.fragment_home_webview
    }

    override fun createPresenter(): BasePresenter<BaseView>? {
        return BasePresenter(this)
    }

    /**
     * Must run after the view exists, since it uses the synthetic webView and title_content views.
     */
    override fun initData() {
        webViewTitle = arguments?.getString(TITLE)
        webUrl = arguments?.getString(URL)
        type = arguments?.getInt(TYPE)
        webConfig(webView)
        // Any type other than VIDEO, including 0 from a missing key, shows the title bar.
        if (type == null || type!! != Type.VIDEO) {
            title_content.visible()
            initTitle(webViewTitle)
        } else {
            title_content.gone()
        }
        tv_retry.setOnClickListener(this)
    }

    private fun webConfig(webView: WebView) {
        if (webView.visibility == View.GONE) {
            webView.visibility = View.VISIBLE
        }
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView.isVerticalScrollBarEnabled = true
        webView.isHorizontalScrollBarEnabled = false
        mWebSettings = webView.settings
        mWebSettings?.run {
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
            builtInZoomControls = false //隐藏缩放按钮
            setSupportZoom(false) //不支持缩放
            displayZoomControls = false // 隐藏原生的缩放控件

            // 关键点
            useWideViewPort = true // 启用webview对 viewport 支持
            loadWithOverviewMode = true // 缩放至屏幕的大小
            useWideViewPort = true //将图片调整到适合webview的大小
            loadWithOverviewMode = true // 缩放至屏幕的大小
            setAppCacheEnabled(true)
            //启动时自动加载图片
            loadsImagesAutomatically = true
            //播放视频时不需要交互就能自动播放
            mediaPlaybackRequiresUserGesture = false
            //解决webview载入网页宽度不适应屏幕的问题，通用解决方案
            useWideViewPort = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            // Cache mode is picked once, at configuration: online, pages follow cache-control;
            // offline, the cache is tried first. It does not change if connectivity changes later.
            if (NetworkUtils.isNetworkConnected()) {
                //根据cache-control决定是否从网络上取数据。
                cacheMode = WebSettings.LOAD_DEFAULT
            } else {
                //没网，则优先从本地缓存获取
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            }
            //开启 DOM storage 和 database storage API 功能
            domStorageEnabled = true
            databaseEnabled = true
            // Appends the marker right after the existing user agent with no separator, so pages
            // loaded here see it at the end of the user agent string.
            userAgentString += "bellevik"
        }

        /**
         * 默认加载
         */
        webView.addJavascriptInterface(JsInterface(activity, webPresenter), "WebView")
        // The bridge is registered under the name "WebView" before loading, so the first page can
        // call it.
        webView.loadUrl(webUrl)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(webView: WebView, progress: Int) {
                // The progress bar is only hidden at 100 and is not shown again here, even on
                // reload.
                if (progress == 100) {
                    val bar = view?.findViewById<ProgressBar>(R.id.progress_web)
                    if (bar != null) {
                        bar.visibility = View.GONE
                    }
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // Stores the page title, so later initTitle calls in showRightButton use it as
                // well.
                webViewTitle = title
                changeTitle()
            }
        }
        webView.webViewClient = object : WebViewClient() {

            /**
             * 拦截 URL
             */
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // A link with no action=scheme, starting with http and on the same host as webUrl
                // loads in this view. A link to another host, a non-http scheme or any URL with
                // action=scheme goes to ACTION_VIEW. True is returned in both branches, so default
                // navigation is always skipped.
                if (!url.contains("action=scheme") && url.startsWith("http")
                        && Uri.parse(url).host == webUrl?.let { Uri.parse(it).host }) {
                    view.loadUrl(url)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // If no app handles the intent, the exception is only logged and the click
                        // does nothing.
                        e.printStackTrace()
                    }
                }
                return true
            }

            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(webview: WebView, request: WebResourceRequest, error: WebResourceError?) {
                super.onReceivedError(webview, request, error)
                // Only main-frame failures switch to the retry view; failed images or scripts
                // leave the page shown.
                if (request.isForMainFrame) {
                    setErrorPage(webview)
                }
            }
        }
    }

    /**
     * Hides the WebView and progress bar and shows tv_retry; the retry branch in onClick reverses
     * this.
     */
    private fun setErrorPage(webView: WebView) {
        webView.gone()
        val bar = view?.findViewById<ProgressBar>(R.id.progress_web)
        bar?.gone()
        tv_retry.visible()
    }

    override fun onClickTitleLeft(v: View) {
        // Back only moves through page history; with no history the click does nothing.
        if (webView.canGoBack()) {
            webView.goBack()
        }
    }

    override fun onClickTitleRight(v: View) {
        super.onClickTitleRight(v)
        // Opens the rule page path, resolved through Common.getH5Url, in a WebViewActivity.
        WebViewActivity.startWebActivity(Common.getH5Url("earnGold/rule"))
    }


    override fun changeTitle() {
        // Looks up the title view each time and does nothing once the fragment's view is gone.
        view?.findViewById<TextView>(R.id.tv_title_content)?.text = webViewTitle
    }

    /**
     * WebViewContract callback: shows the success toast and reloads so the page reflects the
     * binding.
     */
    override fun onWeChatBindingSuccess() {
        ToastUtil.showUpdateToast("绑定成功", R.drawable.icon_update_success)
        webView.reload()
    }

    /**
     * fragment 切换时，暂停播放视频
     */
    fun cancelPlay() {
        // Runs the page's cancelPlay function, so it has an effect only if the loaded page defines
        // it.
        val url = "javascript:cancelPlay()"
        webView.loadUrl(url)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_retry -> {
                tv_retry.gone()
                webView.visible()
                webView.reload()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Hiding a VIDEO tab pauses playback; showing a tab whose type equals
            // MainActivity.Type.GOLD asks the page to reload its data.
            if (type != null) {
                if (type!! == Type.VIDEO) {
                    cancelPlay()
                }
            }
        } else {
            if (type != null) {
                if (type!! == MainActivity.Type.GOLD) {
                    reloadDataResourse()
                }
            }
        }
    }

    fun reloadDataResourse() {
        // Uses the same javascript: pattern as cancelPlay to call the page's reloadDataResourse.
        val url = "javascript:reloadDataResourse()"
        webView.loadUrl(url)
    }

    override fun onClickEvent(event: ClickEvent) {
        super.onClickEvent(event)
        if (event.type == ClickEvent.Type.SHOW_WEBVIEW_RIGHT_BUTTON_STATUS) {
            // data is cast to String, so this event must carry a String payload or the cast
            // throws.
            val data = event.data as String
            if (!TextUtils.isEmpty(data)) {
                // Only the first non-empty payload is applied; isFirst stays true after an empty
                // one.
                if (isFirst) {
                    showRightButton(data)
                    isFirst = false
                    }
            }
        }
    }

    private fun showRightButton(event: String) {
        try {
            if (!TextUtils.isEmpty(event)) {
                // The payload is JSON with a showType string: "0" gives a title with no right
                // button text, and "1" adds a "规则" right button. Other values change nothing, and
                // bad JSON or a missing key is caught and logged.
                val jsonObject = JSONObject(event)
                val showType = jsonObject.getString("showType")
                if (showType == "0") {
                    initTitle(webViewTitle)
                } else if (showType == "1") {
                    initTitle(0, webViewTitle, "规则")
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    companion object {

        const val TITLE = "title"
        const val URL = "url"
        const val TYPE = "type"
        /**
         * Builds the arguments bundle that initData reads, using TITLE, URL and TYPE as its keys.
         */
        fun newInstance(title: String, url: String,@Type type: Int): HomeWebViewFragment {
            val bundle = Bundle()
            val fragment = HomeWebViewFragment()
            bundle.putString(TITLE, title)
            bundle.putString(URL, url)
            bundle.putInt(TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Returns the synthetic view, so it works only while the fragment's view exists.
     */
    fun getWebView(): WebView {
        return webView
    }
}
