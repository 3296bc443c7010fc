/*
 * Binds a player layout to a LiveController and turns the controller's playback callbacks into UI
 * state: the play button, the seek bar, the time labels and a loading animation. init inflates the
 * layout into the given container, creates the LiveController with the video view and this object
 * as its callback, and registers a network-change receiver on the activity, which onDestroy
 * unregisters. User input flows the other way: play-button taps and seek-bar drags are forwarded
 * to the LiveController. While the user drags, the isDragProgress flag stops incoming progress
 * reports from moving the seek bar. The end and disconnect events are passed on to an optional
 * ICallback set by setCallback.
 */
package com.bellevik.live.modules.live.controller;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;

import com.bellevik.live.R;
import com.bellevik.live.databinding.LayoutPlayerBinding;
import com.bellevik.live.listener.MyOnClickListener;
import com.bellevik.live.modules.live.model.LiveModel;
import com.bellevik.live.modules.live.receiver.NetBroadcastReceiver;
import com.bellevik.live.utils.ToastUtil;
import com.bellevik.live.utils.log.Log;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Locale;

public class PlayerController implements
        LiveController.ICallback,
        View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, NetBroadcastReceiver.NetEvent {
    /**
     * Orientation constants accepted by setOrientation: VERTICAL (1) maps to portrait and
     * HORIZONTAL (2) to landscape.
     */
    public @interface Orientation {
        /**
         * 横屏
         */
        int HORIZONTAL = 2;
        /**
         * 竖屏
         */
        int VERTICAL = 1;
    }

    private Activity mActivity;
    private LayoutPlayerBinding mBinding;

    /**
     * Video view size captured once by the global-layout listener in initListener; both stay 0
     * until the first layout pass.
     */
    private int playerWidth;
    private int playerHeight;

    private int mType;
    private LiveController mLiveController;
    private LiveModel mLiveModel;

    private Log log = new Log(this.getClass().getSimpleName());

    public PlayerController(Activity activity, ViewGroup container) {
        // Defaults the type to 2 and the orientation to portrait.
        init(activity, container, 2, Orientation.VERTICAL);
    }

    public PlayerController(Activity activity, ViewGroup container, int type) {
        init(activity, container, type, Orientation.VERTICAL);
    }

    public PlayerController(Activity activity, ViewGroup container, int type, int orientation) {
        init(activity, container, type, orientation);
    }

    private ICallback mICallback;

    private void init(Activity activity, ViewGroup container, int type, int orientation) {
        mActivity = activity;
        mType = type;
        // Inflates with attachToRoot false so that the root can be added explicitly after the
        // receiver is registered.
        mBinding = LayoutPlayerBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        mLiveController = new LiveController(mBinding.videoView, this);
        // 注册网络状态监听广播
        mNetBroadcastReceiver = new NetBroadcastReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        //监听wifi的连接状态
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        //监听网络连接的变化
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // 注册广播
        mActivity.registerReceiver(mNetBroadcastReceiver, intentFilter);

        container.addView(mBinding.getRoot());
        setOrientation(orientation);
        initListener(
                mBinding.ivPlay
        );
    }

    private void initListener(View... views) {
        for (View v : views) {
            // Each clickable view gets its own MyOnClickListener wrapping this, so clicks still
            // end up in onClick below.
            v.setOnClickListener(new MyOnClickListener(this));
        }
        mBinding.seekBar.setOnSeekBarChangeListener(this);

        //获取视图当前的宽高
        mBinding.videoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself on the first callback, so the width and height are read only
                // once, after the first layout.
                mBinding.videoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                playerWidth = mBinding.videoView.getWidth();
                playerHeight = mBinding.videoView.getHeight();
                log.e("当前播放器宽高：" + playerWidth + "-" + playerHeight);
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_play:
                // Toggles the selection, then passes its negation: tapping a selected button
                // clears it and calls onResumeOrPause(true), and tapping an unselected one selects
                // it and calls onResumeOrPause(false).
                v.setSelected(!v.isSelected());
                onResumeOrPause(!v.isSelected());
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Formats the bar position as minutes and seconds, for example 125 gives "02:05"; minutes
        // are not capped, so 6000 gives "100:00".
        mBinding.tvCurrentTime.setText(String.format(Locale.getDefault(), "%02d:%02d", seekBar.getProgress() / 60, seekBar.getProgress() % 60));
    }

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; progress() checks it so that
     * playback reports do not pull the thumb away from the user's finger.
     */
    boolean isDragProgress = false;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.isDragProgress = true;
        mLiveController.setDragProgress(true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mLiveController != null) {
            this.isDragProgress = false;
            mLiveController.setDragProgress(false);
            // Seeks only when the drag ends, to the bar's final position, so intermediate
            // positions are not sent to the player.
            mLiveController.seek(seekBar.getProgress());
        }
    }

    public void setLiveModel(LiveModel liveModel) {
        this.mLiveModel = liveModel;
    }

    /**
     * Receives the events PlayerController passes on: a disconnect with its error message, and the
     * end of playback.
     */
    public interface ICallback {

        void disconnect(String errorMsg);

        void end();
    }

    public TXCloudVideoView getTXCloudVideoView() {
        return mBinding.videoView;
    }

    private void initPlayBack() {
        // Max 0 makes the bar empty until the first progress() call supplies a duration;
        // getPlayBackTotal returns "00:00" in this state.
        mBinding.seekBar.setMax(0);
        mBinding.seekBar.setProgress(0);
        mBinding.seekBar.setSecondaryProgress(0);
        mBinding.ivPlay.setSelected(true);
    }

    public void startPlayer(int type, String url, int playType) {
        initPlayBack();
        LiveController liveController = mLiveController;
        this.mType = type;
        // Resets the seek bar first so that values left from an earlier stream are not shown while
        // the new URL loads.
        liveController.playPuller(url, type, playType);
    }

    /**
     * 设置竖屏或者横屏
     */
    public void setOrientation(@Orientation int orientation) {
        switch (orientation) {
            case Orientation.VERTICAL:
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case Orientation.HORIZONTAL:
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            // Any other value leaves the requested orientation unchanged.
            default:
                break;
        }
    }

    public void autoSetProgress() {
        // Playback-bar visibility depends on the room being a playback: with no LiveModel set, or
        // a live room, the bar is hidden; visibility is only written when it actually changes.
        boolean isPlayBack = mLiveModel != null && mLiveModel.getRoomModel().getRoom().isPlayback();
        if (isPlayBack) {
            if (mBinding.flowPlayController.getVisibility() != View.VISIBLE) {
                mBinding.flowPlayController.setVisibility(View.VISIBLE);
            }
        } else {
            if (mBinding.flowPlayController.getVisibility() != View.GONE) {
                mBinding.flowPlayController.setVisibility(View.GONE);
            }
        }
    }


    //改变窗口模式播放
    public void setScreenMode(int renderMode) {
        mLiveController.setScreenMode(renderMode);
    }


    public void onResumeOrPause(boolean playOrPause) {
        mLiveController.onResumeOrPause(playOrPause);
    }

    public void onPause() {
        // Clears the play button before pausing; onResume instead sets the button from the boolean
        // LiveController.onResume returns.
        mBinding.ivPlay.setSelected(false);
        mLiveController.onPause();
    }

    public void onResume() {
        boolean resume = mLiveController.onResume();
        mBinding.ivPlay.setSelected(resume);
    }

    public boolean isPlay() {
        return mLiveController.isPlay();
    }

    public void onInit() {
        mBinding.tvCurrentTime.setText("00:00");
        mBinding.tvTotalTime.setText("00:00");
        // Returns the labels and hidden playback bar to their initial state, then resets the
        // LiveController if one exists.
        if (mBinding.flowPlayController.getVisibility() != View.GONE) {
            mBinding.flowPlayController.setVisibility(View.GONE);
        }
        if (mLiveController != null) {
            mLiveController.onInit();
        }
    }


    public void onDestroy() {
        // Pairs with the registerReceiver call in init.
        if (mNetBroadcastReceiver != null) {
            mActivity.unregisterReceiver(mNetBroadcastReceiver);
        }
        if (mLiveController != null) {
            mLiveController.onDestroy();
        }
    }


    @Override
    public void onPlayPause() {

    }

    @Override
    public void start() {
        mBinding.ivPlay.setSelected(true);
    }

    @Override
    public void progress(int progress, int duration, int playable) {
        // The seek bar is skipped while dragging, but the time labels are still updated. For
        // example progress 75 and duration 3600 give "01:15" and "60:00".
        if (!isDragProgress) {
            mBinding.seekBar.setMax(duration);
            mBinding.seekBar.setProgress(progress);
            mBinding.seekBar.setSecondaryProgress(playable);
        }
        mBinding.tvCurrentTime.setText(String.format(Locale.getDefault(),
                "%02d:%02d", progress / 60, progress % 60));
        mBinding.tvTotalTime.setText(String.format(Locale.getDefault(),
                "%02d:%02d", duration / 60, duration % 60));
    }

    public String getPlayBackTotal() {
        // Derives the total from the seek bar max, which holds the last duration reported to
        // progress().
        int max = mBinding.seekBar.getMax();
        return String.format(Locale.getDefault(),
                "%02d:%02d", max / 60, max % 60);
    }

    @Override
    public void end() {
        mBinding.ivPlay.setSelected(false);
        // The play button is cleared even if no ICallback is set.
        if (mICallback != null) {
            mICallback.end();
        }
    }

    @Override
    public void reconnect(int ms) {

    }

    @Override
    public void startLoad() {
        // Only acts when the view is GONE, so repeated calls do not restart the animation; an
        // INVISIBLE view is left unchanged. The animation runs only if the drawable is an
        // AnimationDrawable.
        if (mBinding.loading.getVisibility() == View.GONE) {
            mBinding.loading.setVisibility(View.VISIBLE);
            if (mBinding.loading.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) mBinding.loading.getDrawable()).start();
            }
        }
    }

    @Override
    public void stopLoad() {
        // Mirror of startLoad: it acts only on a VISIBLE view, hides it and stops any
        // AnimationDrawable.
        if (mBinding.loading.getVisibility() == View.VISIBLE) {
            mBinding.loading.setVisibility(View.GONE);
            if (mBinding.loading.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) mBinding.loading.getDrawable()).stop();
            }
        }
    }


    @Override
    public void disconnect(String errorMsg) {
        if (mICallback != null) {
            mICallback.disconnect(errorMsg);
        }
    }

    @Override
    public void onOrientation(@Orientation int orientation) {
    }

    @Override
    public void onUrlChange(String newUrl) {

    }

    private NetBroadcastReceiver mNetBroadcastReceiver;

    @Override
    public void onNetChange(int netType) {

    }

    public void showToast(String content) {
        ToastUtil.showToast(content);
    }

    /**
     * 设置播放回调
     */
    public void setCallback(ICallback callback) {
        this.mICallback = callback;
    }
}
