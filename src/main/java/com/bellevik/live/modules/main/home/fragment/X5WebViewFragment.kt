/*
 * Hosts a Tencent X5 WebView that loads the URL stored in the fragment's arguments. It shows a
 * progress bar while a page loads and switches to a retry view when the main frame fails to load.
 * newInstance puts the URL in the bundle, and initData reads it back and loads it. initListener
 * installs a chrome client for progress and a web client for link routing and errors. Both the
 * retry click and onWeChatBindingSuccess reload the current page in place.
 */
package com.bellevik.live.modules.main.home.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.bellevik.live.R
import com.bellevik.live.base.BaseFragmentV2
import com.bellevik.live.config.JsInterface
import com.bellevik.live.databinding.FragmentX5WebViewBinding
import com.bellevik.live.gone
import com.bellevik.live.modules.main.common.mvp.contract.WebViewContract
import com.bellevik.live.modules.main.common.mvp.presenter.WebViewPresenter
import com.bellevik.live.utils.ToastUtil
import com.bellevik.live.visible
import com.bellevik.live.widget.web.X5WebUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class X5WebViewFragment : BaseFragmentV2<WebViewPresenter, FragmentX5WebViewBinding>(),
    WebViewContract,
    View.OnClickListener {

    companion object {
        fun newInstance(url: String): X5WebViewFragment {
            return X5WebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(URL, url)
                }
            }
        }

        const val URL = "url"
    }

    /**
     * Holds the URL read in initData, or an empty string when the argument is absent.
     */
    private var url: String = ""

    override fun getPresenter(): WebViewPresenter = WebViewPresenter(this)

    override fun getViewBinding(inflater: LayoutInflater): FragmentX5WebViewBinding {
        return FragmentX5WebViewBinding.inflate(inflater)
    }

    override fun initView() {
        // Binds a JsInterface for the host activity and a presenter from getPresenter to the web
        // view, so page scripts can reach the app.
        X5WebUtils.initWeb(JsInterface(activity as Activity?, getPresenter()), viewBinding.webView)
    }

    override fun initData() {
        // A missing argument becomes an empty string, and that empty string is still passed to
        // loadUrl.
        url = arguments?.getString(URL).orEmpty()
        viewBinding.webView.apply {
            loadUrl(url)
            // Reports the same URL to the Sensors analytics helper alongside the real load.
            SensorsDataAutoTrackHelper.loadUrl2(this, url)
        }
    }

    override fun initListener() {
        viewBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(webView: WebView, newProgress: Int) {
                // The bar is hidden only at exactly 100, so any later navigation or reload makes
                // it visible again.
                if (newProgress == 100) {
                    viewBinding.progressWeb.gone()
                } else {
                    viewBinding.progressWeb.visible()
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
            }
        }
        viewBinding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, httpUrl: String): Boolean {
                // Scheme actions and non-http links are handed to the system
                if (httpUrl.contains("action=scheme") || !httpUrl.startsWith("http")) {
                    val uri = Uri.parse(httpUrl)
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: ActivityNotFoundException) {
                    }
                } else {
                    view.loadUrl(httpUrl)
                }
                // Returning true in both branches means the WebView never navigates by itself;
                // http links are followed only through the explicit loadUrl.
                return true
            }

            override fun onReceivedError(webview: WebView, request: WebResourceRequest, error: WebResourceError?) {
                super.onReceivedError(webview, request, error)
                // Failed subresources such as images are ignored, and only a failed main document
                // shows the retry view.
                if (request.isForMainFrame) {
                    onErrorPage(true)
                }
            }
        }
        viewBinding.tvRetry.setOnClickListener(this)
    }

    /**
     * Hides all three views first, so that exactly one of the web view or the retry text is left
     * visible. The progress bar stays hidden until the next progress callback.
     */
    fun onErrorPage(isError: Boolean) {
        viewBinding.webView.gone()
        viewBinding.progressWeb.gone()
        viewBinding.tvRetry.gone()
        if (isError) {
            viewBinding.tvRetry.visible()
        } else {
            viewBinding.webView.visible()
        }
    }

    override fun onWeChatBindingSuccess() {
        ToastUtil.showUpdateToast("绑定成功", R.drawable.icon_update_success)
        // Reloads so the page reflects the new binding state.
        viewBinding.webView.reload()
    }

    override fun onClick(v: View) {
        when (v.id) {
            viewBinding.tvRetry.id -> {
                // Restores the web view before reloading, so that the new load's progress and
                // content are visible.
                onErrorPage(false)
                viewBinding.webView.reload()
            }
        }
        // The click is tracked for every view, whatever its id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
