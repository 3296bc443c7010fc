/*
 * Wraps a LiveController bound to a TXCloudVideoView, passing playback, seek, screen-mode and
 * lifecycle calls down to it and relaying its events up to one optional ICallback. It registers
 * itself as the LiveController's callback and turns startLoad and stopLoad into
 * onLiveLoading(true) and onLiveLoading(false). Reconnect, URL-change and orientation events from
 * LiveController are accepted and ignored. It also sets the Activity's requested orientation,
 * first during construction and later through setOrientation.
 */
package com.bellevik.live.modules.main.live.audience.controller;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.widget.SeekBar;

import androidx.annotation.IntDef;

import com.bellevik.live.utils.ToastUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class PlayerController implements LiveController.ICallback {

    private LiveController mLiveController;
    /**
     * Set through setCallback; while it is null, every event relayed from LiveController is
     * dropped.
     */
    private ICallback mICallback;
    private Activity    mActivity;
    private int        mType;

    /**
     * Defaults to player type 2 and portrait orientation.
     */
    public PlayerController(Activity activity, TXCloudVideoView mTXCloudVideoView) {
        init(activity, mTXCloudVideoView, 2, Orientation.VERTICAL);
    }

    public PlayerController(Activity activity, TXCloudVideoView mTXCloudVideoView, int type) {
        init(activity, mTXCloudVideoView, type, Orientation.VERTICAL);
    }

    public PlayerController(Activity activity, TXCloudVideoView mTXCloudVideoView, int type, int o) {
        init(activity, mTXCloudVideoView, type, o);
    }

    /**
     * mActivity must be assigned before setOrientation runs, because setOrientation calls into it;
     * the orientation request is therefore made during construction.
     */
    private void init(Activity activity, TXCloudVideoView mTXCloudVideoView, int type, int o) {
        this.mActivity = activity;
        mLiveController = new LiveController(mTXCloudVideoView, this);
        this.mType = type;
        setOrientation(o);
    }

    /**
     * This class is not itself a SeekBar listener, so a caller must forward its listener calls
     * here; the dragging flag is passed to LiveController while the thumb is held.
     */
    public void onStartTrackingTouch(SeekBar seekBar) {
        mLiveController.setDragProgress(true);
    }

    /**
     * Clears the dragging flag before seeking to the bar's current progress, so the seek is issued
     * only once the thumb is released.
     */
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mLiveController != null) {
            mLiveController.setDragProgress(false);
            mLiveController.seek(seekBar.getProgress());
        }
    }


    /**
     * Records playerType in mType and hands url, type and start progress to
     * LiveController.playPuller.
     */
    public void startPlayer(int playerType, String url, int progress) {
        mType = playerType;
        mLiveController.playPuller(url, playerType, progress);
    }

    /**
     * VERTICAL (1) maps to portrait and HORIZONTAL (2) maps to landscape; any other value leaves
     * the requested orientation unchanged.
     */
    public void setOrientation(@Orientation int orientation) {
        switch (orientation) {
            case Orientation.VERTICAL:
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case Orientation.HORIZONTAL:
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
        }
    }

    public void setScreenMode(int screenMode) {
        mLiveController.setScreenMode(screenMode);
    }

    public void onResumeOrPause(boolean isResumeOrPause) {
        mLiveController.onResumeOrPause(isResumeOrPause);
    }

    public void onPause() {
        mLiveController.onPause();
    }


    public void onResume() {
        mLiveController.onResume();
    }

    public boolean isPlay() {
        return mLiveController.isPlay();
    }

    public void initUI() {
        if (mLiveController!=null){
            mLiveController.onInit();
        }
    }

    public void onDestroy() {
        if (mLiveController!=null){
            mLiveController.onDestroy();
        }
    }

    @Override
    public void start() {
        if (mICallback != null) {
            mICallback.start();
        }
    }

    @Override
    public void progress(int current, int max, int duration) {
        if (mICallback != null) {
            mICallback.progress(current, max, duration);
        }
    }

    @Override
    public void end() {
        if (mICallback != null) {
            mICallback.end();
        }
    }

    @Override
    public void startLoad() {
        if (mICallback != null) {
            mICallback.onLiveLoading(true);
        }
    }

    @Override
    public void stopLoad() {
        if (mICallback != null) {
            mICallback.onLiveLoading(false);
        }
    }

    @Override
    public void disconnect(String msg) {
        if (mICallback != null) {
            mICallback.disconnect(msg);
        }
    }

    public void showToast(String text) {
        ToastUtil.showToast(text);
    }

    public void setCallback(ICallback callback) {
        this.mICallback = callback;
    }

    @Override
    public void reconnect(int count) {
    }

    @Override
    public void onUrlChange(String url) {
    }

    @Override
    public void onOrientation(int orientation) {
    }


    @IntDef({Orientation.VERTICAL, Orientation.HORIZONTAL})
    public @interface Orientation {
        int VERTICAL   = 1;
        int HORIZONTAL = 2;
    }

    /**
     * Receives the relayed player events; onLiveLoading reports both the start and the end of
     * loading as a boolean.
     */
    public interface ICallback {
        void start();

        void progress(int current, int max, int duration);

        void end();

        void disconnect(String msg);

        void onLiveLoading(boolean show);
    }
}
