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
 * A pusher with no camera or encoder behind it: starting a push to an RTMP address reports, on the main thread,
 * what the SDK reports once the server takes the stream (connected, push begun, first frame); any other address
 * reports that the connection failed. Stopping before the events are delivered drops them.
 */
public class TXLivePusher {
    public static final int PUSH_EVT_CONNECT_SUCC = 1001;
    public static final int PUSH_EVT_PUSH_BEGIN = 1002;
    public static final int PUSH_EVT_FIRST_FRAME_AVAILABLE = 1007;
    public static final int PUSH_ERR_NET_DISCONNECT = -1307;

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
        if (url.startsWith("rtmp://")) {
            report(PUSH_EVT_CONNECT_SUCC, "connected to " + url);
            report(PUSH_EVT_PUSH_BEGIN, "push begin");
            report(PUSH_EVT_FIRST_FRAME_AVAILABLE, "first frame");
        } else {
            report(PUSH_ERR_NET_DISCONNECT, "cannot connect to " + url);
        }
        return 0;
    }

    private void report(int event, String msg) {
        mainHandler.post(() -> {
            if (!pushing || pushListener == null) return;
            Bundle param = new Bundle();
            param.putString(TXLiveConstants.EVT_MSG, msg);
            pushListener.onPushEvent(event, param);
        });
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
