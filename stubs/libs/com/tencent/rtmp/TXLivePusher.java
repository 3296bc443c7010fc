// Stand-in for Tencent's LiteAV / MLVB SDK (com.tencent.rtmp, com.tencent.liteav), which no registry serves: only the members the app calls.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * A pusher with no camera or encoder behind it: starting a push reports that the camera can't be opened
 * (PUSH_ERR_OPEN_CAMERA_FAIL, -1301) on the main thread, as the SDK does on a device without one.
 */
public class TXLivePusher {
    public static final int PUSH_ERR_OPEN_CAMERA_FAIL = -1301;

    /** Background-music progress; nothing pushes here, so it is never called. */
    public interface OnBGMNotify {
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private ITXLivePushListener pushListener;
    private boolean pushing;
    private boolean mute;

    public TXLivePusher(Context context) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        pushListener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
    }

    public void stopCameraPreview(boolean clearLastFrame) {
    }

    /** 0 when the push was started, -1 for an empty URL. */
    public int startPusher(String url) {
        if (TextUtils.isEmpty(url)) return -1;
        pushing = true;
        mainHandler.post(() -> {
            if (!pushing || pushListener == null) return;
            Bundle param = new Bundle();
            param.putString(TXLiveConstants.EVT_MSG, "camera not available");
            pushListener.onPushEvent(PUSH_ERR_OPEN_CAMERA_FAIL, param);
        });
        return 0;
    }

    public void stopPusher() {
        pushing = false;
    }

    public void pausePusher() {
    }

    public void resumePusher() {
    }

    public void switchCamera() {
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public void setWatermark(Bitmap watermark, float x, float y, float width) {
    }
}
