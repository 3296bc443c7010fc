/*
 * Configures a Tencent X5 WebView for page display: makes it visible, sets scrollbars, turns off
 * zoom and app cache, fits pages to the width, picks a cache mode from network state and exposes a
 * given object to page JavaScript.
 */
package com.bellevik.live.widget.web

import android.view.View
import com.bellevik.live.receiver.NetWork
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

object X5WebUtils {

    fun initWeb(any: Any, webView: WebView) {
        webView.apply {

            // Only GONE is switched; an INVISIBLE view stays invisible.
            if (visibility == View.GONE) {
                visibility = View.VISIBLE
            }
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = false
            settings.apply {
                builtInZoomControls = false
                setSupportZoom(false)
                displayZoomControls = false //设置是否显示网页缩放比例控件
                webView.setInitialScale(10)
                useWideViewPort = true
                loadWithOverviewMode = true
                useWideViewPort = true
                loadWithOverviewMode = true
                setAppCacheEnabled(false)//H5增加离线缓存功能禁用
                loadsImagesAutomatically = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                // Online loads follow cache-control headers; offline loads use any cached copy,
                // even expired, and go to the network only when none exists.
                if (NetWork.getInstance().isConnection) {
                    cacheMode = WebSettings.LOAD_DEFAULT
                } else {
                    //缓存模式如下：
                    //LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
                    //LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
                    //LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
                    //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
                    cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                }
                domStorageEnabled = true // 开启 DOM storage API 功能
                databaseEnabled = true //开启 database storage API 功能
                // The marker is appended to the existing user agent with no separating space.
                userAgentString += "bellevik"
            }
            // Page scripts reach the passed object under the name WebView.
            webView.addJavascriptInterface(any, "WebView")

        }
    }
}
