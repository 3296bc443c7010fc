/*
 * Shows a web page inside a WebView, keyed to the stored session id. onStart calls initData, which
 * reads "sessionid" through SharedPreferencesUtil and passes it with the binding's WebView to
 * webConfig. webConfig makes the view visible, enables JavaScript, DOM storage, caching and
 * wide-viewport layout, and loads the base address with the id as the sid value. It also exposes a
 * JsInterface to page scripts under the name "AndroidWebView". Links to the page's own host stay
 * in the WebView, while links to other hosts are handed to another app.
 */
package com.bellevik.live.modules.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bellevik.live.config.JsInterface;
import com.bellevik.live.databinding.FragmentCircleBinding;
import com.bellevik.live.utils.SharedPreferencesUtil;

public class CircleFragment extends Fragment {
    private FragmentCircleBinding mBinding;
    private WebSettings mWebSettings;
    private WebChromeClient.CustomViewCallback customViewCallback;
    
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated without attaching to the container, because the fragment host
        // attaches the returned root itself.
        mBinding = FragmentCircleBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so the page is configured and loaded again each time the
        // fragment returns to the foreground, not only once.
        initData();
    }
    
    private void initData() {
        // Concatenating with "" yields a String from whatever getData returns; the second argument
        // is the default used when nothing is stored.
        webConfig(SharedPreferencesUtil.getData("sessionid","")+"",mBinding.webView);
    }
    
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    /**
     * Works on whichever WebView is passed in, changing that view's settings and clients and
     * starting a load on it.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "ClickableViewAccessibility"})
    public void webConfig(String id, WebView webView) {
        if (webView.getVisibility() == View.GONE) {
            webView.setVisibility(View.VISIBLE);
        }
        mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 启用支持javascript
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setDisplayZoomControls(false);
        // Sets the starting zoom to 10 percent; with overview mode the WebView fits the content
        // width to the screen.
        webView.setInitialScale(10);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setAppCacheEnabled(true);//设置启用缓存
        mWebSettings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        mWebSettings.setLoadsImagesAutomatically(true);
        // Lets audio and video on the page start without a tap.
        mWebSettings.setMediaPlaybackRequiresUserGesture(false);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        String urls="http://203.0.113.10:80/#/intercircle?sid=";
        // The id follows the "#/intercircle" route, so it sits in the URL fragment and is read by
        // the page's scripts rather than sent to the server as a query.
        String url=urls+id;
        Log.e("URL",urls);
        webView.loadUrl(url);
        // AndroidWebView 是提供给js的调用名字
        webView.addJavascriptInterface(new JsInterface(getActivity()), "AndroidWebView");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        
        // A WebView has one active WebViewClient, and this one handles page events and link
        // navigation.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
            
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                
            }
            
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link on the same host as urls keeps loading in this WebView. A link to any
                // other host is offered to the system as ACTION_VIEW, and if no app can open it
                // the exception is only logged. Returning true means the WebView never performs
                // the navigation on its own.
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(urls).getHost())) {
                    webView.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Log.e("URL", e.toString());
                    }
                }
                return true;
            }
        });
    }
}
