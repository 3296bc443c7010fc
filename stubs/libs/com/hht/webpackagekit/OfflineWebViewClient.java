// Stand-in for webpackagekit (com.hht.webpackagekit), an offline web package module that no registry serves: only the members the app calls.
package com.hht.webpackagekit;

import com.tencent.smtt.sdk.WebViewClient;

/**
 * WebViewClient that would answer page resources from installed offline packages. No package is
 * ever installed (see PackageManager), so every resource comes from the network as usual.
 */
public class OfflineWebViewClient extends WebViewClient {
}
