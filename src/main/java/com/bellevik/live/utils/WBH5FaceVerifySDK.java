package com.bellevik.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * H5 face verification (WeBank): when the verification page asks for a video file, the front
 * camera records one and the result goes back to the page's file chooser. Other file choosers are
 * left to the caller (the methods answer false).
 */
public class WBH5FaceVerifySDK {
    private static final int VIDEO_REQUEST = 0x11;
    private static final WBH5FaceVerifySDK INSTANCE = new WBH5FaceVerifySDK();

    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    public static WBH5FaceVerifySDK getInstance() {
        return INSTANCE;
    }

    /**
     * The verification page plays and records media without a tap and keeps state in DOM storage.
     */
    public void setWebViewSettings(WebView webView, Context context) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    public boolean recordVideoForApiBelow21(ValueCallback<Uri> uploadMsg, String acceptType, Activity activity) {
        if (acceptType == null || !acceptType.contains("video") || activity == null) {
            return false;
        }
        uploadMessage = uploadMsg;
        recordVideo(activity);
        return true;
    }

    public boolean recordVideoForApi21(WebView webView, ValueCallback<Uri[]> filePathCallback, Activity activity,
                                       WebChromeClient.FileChooserParams params) {
        if (activity == null || params == null || !acceptsVideo(params.getAcceptTypes())) {
            return false;
        }
        uploadMessageAboveL = filePathCallback;
        recordVideo(activity);
        return true;
    }

    /**
     * Hands the recorded video (or nothing, when cancelled) to the waiting page; true when the
     * result was this class's request.
     */
    public boolean receiveH5FaceVerifyResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != VIDEO_REQUEST) {
            return false;
        }
        Uri result = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(result == null ? null : new Uri[]{result});
            uploadMessageAboveL = null;
        }
        return true;
    }

    private static boolean acceptsVideo(String[] types) {
        if (types != null) {
            for (String type : types) {
                if (type != null && type.contains("video")) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void recordVideo(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        activity.startActivityForResult(intent, VIDEO_REQUEST);
    }
}
