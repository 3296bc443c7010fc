/*
 * Shows a web page in a Tencent X5 WebView. startWebActivity puts the URL under URL_KEY and
 * launches from the current activity on ActivityStack. beforeInit reads it and finishes if the
 * intent or URL is missing. initData then configures the view, adds the JavaScript bridge and
 * loads the page. The page title is kept in pageTitle and reapplied in onStart. Links on the same
 * host as the first URL load in place, and other links go to an outside app.
 */
package com.bellevik.live.modules.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bellevik.live.app.ActivityStack;
import com.bellevik.live.app.App;
import com.bellevik.live.base.BaseActivity;
import com.bellevik.live.base.BasePresenter;
import com.bellevik.live.config.JsInterface;
import com.bellevik.live.databinding.ActivityWebViewBinding;
import com.bellevik.live.utils.Utils;
import com.bellevik.live.utils.log.LogUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * WebView 加载web页面
 */
public class WebViewActivity extends BaseActivity<BasePresenter,ActivityWebViewBinding> {

    /**
     * Settings of the WebView, stored by webConfig.
     */
    private WebSettings mWebSettings;

    private String webUrl;

    /**
     * Starts empty, so onStart before any page title shows a blank title; onReceivedTitle keeps it
     * current.
     */
    private String pageTitle = "";

    public static final String URL_KEY = "url_key";

    public WebViewActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is switched to a translucent pixel format after the base onCreate has run.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    /**
     * 启动 web activity
     */
    public static void startWebActivity(String url){
        // With no current activity, nothing is launched and the URL is dropped.
        Activity activity = ActivityStack.INSTANCE.currentActivity();

        if (activity != null){
            Intent intent = new Intent(activity,WebViewActivity.class);
            intent.putExtra(URL_KEY,url);
            Utils.intenTo(activity,intent);
        }

    }


    @Override
    protected void beforeInit() {
        super.beforeInit();
        Intent intent = getIntent();
        // Either failure finishes before webUrl is used, so the load and host check below work
        // only on a non-empty URL.
        if (intent == null) {
            LogUtils.e("webviewactivity intent is null");
            finish();
            return;
        }

        webUrl = intent.getStringExtra(URL_KEY);

        if (TextUtils.isEmpty(webUrl)) {
            LogUtils.e("webviewactivity url is empty");
            finish();
            return;
        }

        LogUtils.d(webUrl);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again on each return to the screen, so the title is rebuilt from the latest
        // page title.
        initTitleWithBack(pageTitle);
    }

    @Override
    protected ActivityWebViewBinding getViewBinding() {
        return ActivityWebViewBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        webConfig(viewBinding.webView);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void webConfig(WebView webView) {
        // Made visible if the layout had it gone, since the page loads into this view.
        if (webView.getVisibility() == View.GONE) {
            webView.setVisibility(View.VISIBLE);
        }
        mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setDisplayZoomControls(false); // 不要缩放按钮
        webView.setInitialScale(10);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setMediaPlaybackRequiresUserGesture(false);//无需用户手势即可播放
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 修改UA
        String userAgentString = mWebSettings.getUserAgentString();
        // Appended with no separator to the default agent, so pages can spot this app by the
        // suffix.
        mWebSettings.setUserAgentString(userAgentString + "hs_client_android");
        // Page scripts reach JsInterface under the global name AndroidWebView.
        webView.addJavascriptInterface(new JsInterface(App.getContext()), "AndroidWebView");

        webView.loadUrl(webUrl);//加载需要显示的网页

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title is stored as an empty string, but changeTitle still receives the
                // raw value.
                pageTitle = title == null ? "" : title;
                changeTitle(title);

            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Hosts are compared with the first URL: a link on the same host reloads here,
                // while another host, or a scheme without a host such as tel:, goes to
                // ACTION_VIEW.
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(webUrl).getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // With no app able to open the link, the error is logged and the page
                        // stays as it is.
                        LogUtils.e(e.toString());
                    }
                }
                // Returning true in every case keeps the WebView from navigating on its own.
                return true;
            }
        });
    }

}
