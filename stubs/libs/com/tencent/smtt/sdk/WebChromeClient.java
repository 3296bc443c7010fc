// Stand-in for Tencent's X5 / TBS web SDK (com.tencent.smtt), which no registry serves: only the members the app calls.
package com.tencent.smtt.sdk;

import android.net.Uri;

/** Browser-chrome callbacks of a WebView (progress, title, file chooser); override what is needed. */
public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    /** true when the app takes the file choice and will answer filePathCallback. */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }

    /** File chooser entry of old WebViews; the system WebView used here never calls it. */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
    }

    /** What the page asks the file chooser for. */
    public static class FileChooserParams {
        private final android.webkit.WebChromeClient.FileChooserParams params;

        public FileChooserParams(android.webkit.WebChromeClient.FileChooserParams params) {
            this.params = params;
        }

        public String[] getAcceptTypes() {
            return params != null ? params.getAcceptTypes() : new String[0];
        }

        public boolean isCaptureEnabled() {
            return params != null && params.isCaptureEnabled();
        }
    }
}
