/*
 * Wraps a Tencent TXLivePlayer that renders into a given TXCloudVideoView and reports playback
 * state to an ICallback. playPuller lazily builds the player and a phone-call listener on first
 * use, picks a play type from the URL and the type argument, and starts playback. The player then
 * drives onPlayEvent, which turns SDK events into callback calls and keeps the isOver,
 * playingProgress and reconnectCount state. onResumeOrPause, onPause and onResume pause or resume
 * according to that state and the play type. onInit and onDestroy tear the player down, and
 * onDestroy also releases the view.
 */
package com.bellevik.live.modules.main.live.audience.controller;

import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bellevik.live.utils.log.Log;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;

public class LiveController implements ITXLivePlayListener {
    private Log log = new Log(this.getClass().getSimpleName());
    private TXLivePlayer mTXLivePlayer;
    /**
     * Only the value 1 is checked. It lets rtmp addresses and http(s) addresses containing .flv
     * play as live streams; any other value treats http(s) as on-demand and rejects rtmp.
     */
    private int mType;
    /**
     * True until startPlay succeeds, and set back to true on end, network disconnect or a failed
     * start; isPlay reads it.
     */
    private boolean isOver = true;
    /**
     * The user's pause flag from onResumeOrPause. It suppresses the start callbacks and stops the
     * phone listener from resuming on call end.
     */
    private boolean isPause = false;
    private boolean isLeave = false;
    private TXCloudVideoView mTXCloudVideoView;
    /**
     * Set by playPuller and read by onPause and onResume to tell on-demand types from live types.
     */
    private int playType;
    /**
     * While true, progress events are ignored entirely, so the callback does not fight a seek bar
     * being dragged.
     */
    private boolean isDragProgress = false;
    /**
     * Starts at -1 so the first progress event always counts as a change and clears loading.
     */
    private long playingProgress = -1;
    private PhoneStateListener mPhoneStateListener;
    /**
     * Counts consecutive reconnect warnings. It is reset to 0 by a successful start and by each
     * loading event.
     */
    private int reconnectCount;
    private int liveOrientation;
    private ICallback mICallback;


    /**
     * The callback may be null; every use below checks for that. The view is kept on screen for as
     * long as it is shown.
     */
    public LiveController(TXCloudVideoView tTXCloudVideoView, ICallback icallback) {
        mICallback = icallback;
        mTXCloudVideoView = tTXCloudVideoView;
        tTXCloudVideoView.setKeepScreenOn(true);
    }

    /**
     * Returns true only if the player accepted the URL. Every rejection path calls end, disconnect
     * with the reason, and stopLoad on the callback, then returns false.
     */
    public boolean playPuller(String url, int type, int rid) {
        mType = type;
        if (mICallback != null) {
            mICallback.onUrlChange(url);
        }
        // The player and phone listener are built only once and reused by later calls until onInit
        // or onDestroy clears mTXLivePlayer. The view must still be set here, so this must not run
        // after onDestroy.
        if (mTXLivePlayer == null) {
            TelephonyManager phoneManager = (TelephonyManager) mTXCloudVideoView.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            mTXLivePlayer = new TXLivePlayer(mTXCloudVideoView.getContext());
            PhoneStatePullerListener pullerListener = new PhoneStatePullerListener(mTXLivePlayer);
            // Set after construction, so the listener must handle a null controller reference.
            pullerListener.mController = new WeakReference<LiveController>(this);
            mPhoneStateListener = pullerListener;
            phoneManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            mTXLivePlayer.setPlayerView(mTXCloudVideoView);
            mTXLivePlayer.setPlayListener(this);
            mTXLivePlayer.enableHardwareDecode(true);
            // Runs after mTXLivePlayer is assigned, so the null guard inside setScreenMode passes
            // and rid becomes the render mode.
            setScreenMode(rid);
            mTXLivePlayer.setRenderRotation(0);
            TXLivePlayConfig mPlayConfig = new TXLivePlayConfig();
            // With auto adjustment off, the cache time set next is the one used.
            mPlayConfig.setAutoAdjustCacheTime(false);
            //固定缓存时间
            mPlayConfig.setCacheTime(5);
            mTXLivePlayer.setConfig(mPlayConfig);
        }
        if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("rtmp://") || url.startsWith("/"))) {
            if (mType == 1 && url.startsWith("rtmp://")) {
                playType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
            } else if (mType == 1 && ((url.startsWith("http://") && url.contains(".flv")) || url.startsWith("https://")) && url.contains(".flv")) {
                playType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                if (url.contains(".flv")) {
                    playType = TXLivePlayer.PLAY_TYPE_VOD_FLV;
                } else if (url.contains(".m3u8")) {
                    playType = TXLivePlayer.PLAY_TYPE_VOD_HLS;
                } else if (url.toLowerCase().contains(".mp4")) {
                    playType = TXLivePlayer.PLAY_TYPE_VOD_MP4;
                } else if (url.toLowerCase().contains(".mp3")) {
                    playType = TXLivePlayer.PLAY_TYPE_LOCAL_VIDEO;
                } else {
                    log.e("播放地址不合法，点播目前仅支持flv,hls,mp4播放方式!");
                    if (mICallback != null) {
                        mICallback.end();
                        mICallback.disconnect("播放地址不合法，点播目前仅支持flv,hls,mp4播放方式!");
                        mICallback.stopLoad();
                    }
                    return false;
                }
            } else if (url.startsWith("/")) {
                if (url.contains(".mp4") || url.contains(".flv")) {
                    playType = TXLivePlayer.PLAY_TYPE_LOCAL_VIDEO;
                } else {
                    log.e("播放地址不合法，目前本地播放器仅支持播放mp4，flv格式文件!");
                    if (mICallback != null) {
                        mICallback.end();
                        mICallback.disconnect("播放地址不合法，目前本地播放器仅支持播放mp4，flv格式文件!");
                        mICallback.stopLoad();
                    }
                    return false;
                }
            } else {
                log.e("播放地址不合法，目前仅支持rtmp,flv,hls,mp4播放方式!");
                if (mICallback != null) {
                    mICallback.end();
                    mICallback.disconnect("播放地址不合法，目前仅支持rtmp,flv,hls,mp4播放方式!");
                    mICallback.stopLoad();
                }
                return false;
            }
            int result = mTXLivePlayer.startPlay(url, playType);
            android.util.Log.d("result--", "" + result);
            // A result of -2 additionally reports the bad link to the callback. Any nonzero result
            // still sets isOver and returns false below.
            if (result == -2) {
                log.e("非正确链接地址，请联系管理员");
                if (mICallback != null) {
                    mICallback.end();
                    mICallback.disconnect("非正确链接地址，请联系管理员");
                    mICallback.stopLoad();
                }
            }
            // On success the callback shows loading until a first-frame or play-begin event calls
            // stopLoad.
            if (result == 0) {
                reconnectCount = 0;
                if (mICallback != null) {
                    mICallback.startLoad();
                }
                isOver = false;
                return true;
            } else {
                isOver = true;
                return false;
            }
        } else {
            log.e("播放地址不合法，目前仅支持rtmp,flv,hls,mp4播放方式和本地播放方式!");
            if (mICallback != null) {
                mICallback.end();
                mICallback.disconnect("播放地址不合法，目前仅支持rtmp,flv,hls,mp4播放方式和本地播放方式!");
                mICallback.stopLoad();
            }
            return false;
        }
    }

    /**
     * Does nothing before the first playPuller, so a mode set earlier is not remembered.
     */
    public void setScreenMode(int rid) {
        if (mTXLivePlayer == null) {
            return;
        }
        mTXLivePlayer.setRenderMode(rid);
    }

    public void setDragProgress(boolean isDrag) {
        isDragProgress = isDrag;
    }

    /**
     * Records the target position so that the next progress event at that same position does not
     * count as movement.
     */
    public void seek(int sec) {
        if (mTXLivePlayer != null) {
            playingProgress = sec;
            mTXLivePlayer.seek(sec);
        }
    }

    /**
     * Pauses or resumes the player whatever the play type, and records the flag that isPlay, the
     * start events and the phone listener read.
     */
    public void onResumeOrPause(boolean isPause) {
        this.isPause = isPause;
        if (isPause) {
            if (mTXLivePlayer != null) {
                mTXLivePlayer.pause();
            }
        } else {
            if (mTXLivePlayer != null) {
                mTXLivePlayer.resume();
            }
        }
    }


    /**
     * On-demand and local types pause the player. Live types leave the player running and only
     * call the view's onPause.
     */
    public void onPause() {
        if (playType == TXLivePlayer.PLAY_TYPE_VOD_FLV
                || playType == TXLivePlayer.PLAY_TYPE_VOD_HLS
                || playType == TXLivePlayer.PLAY_TYPE_VOD_MP4
                || playType == TXLivePlayer.PLAY_TYPE_LOCAL_VIDEO) {
            if (mTXLivePlayer != null) {
                mTXLivePlayer.pause();
            }
        } else {
            if (mTXCloudVideoView != null) {
                mTXCloudVideoView.onPause();
            }
        }
    }

    /**
     * Returns false when nothing is playing or the user paused, or when the object needed for the
     * chosen branch is null.
     */
    public boolean onResume() {
        if (isPlay()) {
            if (playType == TXLivePlayer.PLAY_TYPE_VOD_FLV
                    || playType == TXLivePlayer.PLAY_TYPE_VOD_HLS
                    || playType == TXLivePlayer.PLAY_TYPE_VOD_MP4
                    || playType == TXLivePlayer.PLAY_TYPE_LOCAL_VIDEO) {
                if (mTXLivePlayer != null) {
                    mTXLivePlayer.resume();
                    return true;
                }
            } else {
                if (mTXCloudVideoView != null) {
                    mTXCloudVideoView.onResume();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True only between a successful start and an end, disconnect or failure, and only while the
     * user has not paused.
     */
    public boolean isPlay() {
        if ((!isOver && !isPause)) {
            return true;
        }
        return false;
    }


    /**
     * Unregisters the call listener and drops the player but keeps the view, so a later playPuller
     * builds a fresh player and listener.
     */
    public void onInit() {
        if (mPhoneStateListener != null) {
            TelephonyManager phoneManager = (TelephonyManager) mTXCloudVideoView.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            phoneManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        if (mTXLivePlayer != null) {
            mTXLivePlayer.stopPlay(true);
            mTXLivePlayer = null;
        }
    }

    /**
     * Same teardown as onInit, plus destroying and clearing the view. After this the controller
     * cannot play again.
     */
    public void onDestroy() {
        if (mPhoneStateListener != null) {
            TelephonyManager phoneManager = (TelephonyManager) mTXCloudVideoView.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            phoneManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        if (mTXLivePlayer != null) {
            mTXLivePlayer.stopPlay(true);
            mTXLivePlayer = null;
        }
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView = null;
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        switch (event) {
            case TXLiveConstants.PLAY_EVT_CONNECT_SUCC: //已经连接服务器
                log.d("已经连接服务器");
                break;
            case TXLiveConstants.PLAY_EVT_RTMP_STREAM_BEGIN: //已经连接服务器，开始拉流
                log.d("已经连接服务器，开始拉流（仅播放RTMP地址时会抛送）");
                break;
            case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
            case TXLiveConstants.PLAY_EVT_START_VIDEO_DECODER: //视频播放开始
                // Any of the three start events fires start and stopLoad, so the callback can see
                // start more than once per playback. Nothing fires while the user has paused.
                if (null != mICallback && !isPause) {
                    mICallback.start();
                    mICallback.stopLoad();
                }
                log.d("视频播放开始");
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS: //视频播放进度
                if (mICallback != null && !isDragProgress) {
                    int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                    int total = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);
                    // Progress is clamped to the duration. Reaching a known (nonzero) duration
                    // counts as the end.
                    if (progress > total) {
                        progress = total;
                    }
                    mICallback.progress(progress, total, 0);
                    // Example: progress 125 with total 120 is clamped to 120 and reported, and
                    // since they are equal the player stops and end fires. A total of 0 never
                    // triggers the end.
                    if (total > 0 && progress == total) {
                        log.d("视频播放结束");
                        isOver = true;
                        if (mTXLivePlayer != null) {
                            mTXLivePlayer.stopPlay(true);
                        }
                        if (mICallback != null) {
                            mICallback.end();
                            mICallback.stopLoad();
                        }

                    }
                    // Loading is cleared only when the position actually moves, so repeated events
                    // at one position leave the indicator as it is.
                    if (playingProgress != progress) {
                        if (mICallback != null)
                            mICallback.stopLoad();
                    }
                    playingProgress = progress;
                }
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_END:  //视频播放结束
                // With no callback set, this whole branch is skipped, including setting isOver and
                // stopping the player.
                if (mICallback != null) {
                    log.d("视频播放结束");
                    isOver = true;
                    if (mTXLivePlayer != null) {
                        mTXLivePlayer.stopPlay(true);
                    }
                    mICallback.end();
                }
                break;
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT: //网络断连,且经多次重连抢救无效,可以放弃治疗,更多重试请自行重启播放
                if (mICallback != null) {
                    mICallback.stopLoad();
                }
                log.d("网络断连,且经多次重连抢救无效,可以放弃治疗,更多重试请自行重启播放");
                // The SDK has given up reconnecting, so playback is marked over and stopped. A new
                // playPuller call is needed to play again.
                isOver = true;
                if (mTXLivePlayer != null) {
                    mTXLivePlayer.stopPlay(true);
                }
                if (mICallback != null) {
                    mICallback.disconnect("网络断连,更多重试请自行重启播放");
                    mICallback.stopLoad();
                }
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_LOADING: //视频播放loading
                log.e("PLAY_EVT_PLAY_LOADING " + param.getString(TXLiveConstants.EVT_MSG) + " " + param.toString());
                // A loading event ends a reconnect streak, so the next reconnect warning reports 1
                // again.
                reconnectCount = 0;
                if (mICallback != null) {
                    mICallback.startLoad();
                }
                break;
            case TXLiveConstants.PLAY_WARNING_VIDEO_DECODE_FAIL://当前视频帧解码失败
                log.d("当前视频帧解码失败");
                break;
            case TXLiveConstants.PLAY_WARNING_AUDIO_DECODE_FAIL://当前音频帧解码失败
                log.d("当前音频帧解码失败");
                break;
            case TXLiveConstants.PLAY_WARNING_VIDEO_PLAY_LAG://当前视频播放出现卡顿（用户直观感受）
                log.d("当前视频播放出现卡顿（用户直观感受）");
                break;
            case TXLiveConstants.PLAY_WARNING_HW_ACCELERATION_FAIL://硬解启动失败，采用软解
                log.d("硬解启动失败，采用软解");
                break;
            case TXLiveConstants.PLAY_WARNING_VIDEO_DISCONTINUITY://当前视频帧不连续，可能丢帧
                log.d("当前视频帧不连续，可能丢帧");
                break;
            case TXLiveConstants.PLAY_WARNING_RECONNECT: //网络断连, 已启动自动重连
                if (mICallback != null) {
                    mICallback.startLoad();
                }
                log.d("网络断连, 已启动自动重连 (自动重连连续失败超过三次会放弃)");
                if (mICallback != null) {
                    // Example: two warnings in a row report reconnect(1) and then reconnect(2). A
                    // loading event or successful start in between restarts the count at 1.
                    reconnectCount++;
                    mICallback.reconnect(reconnectCount);
                }
                break;
            case TXLiveConstants.PLAY_WARNING_RECV_DATA_LAG://网络来包不稳：可能是下行带宽不足，或由于主播端出流不均匀
                log.d("网络来包不稳：可能是下行带宽不足，或由于主播端出流不均匀");
                break;
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
        // Network status is only logged and never reaches the callback.
        log.d(status.toString());
    }

    /**
     * Holds the player and controller through weak references, so the registered listener alone
     * does not keep either of them reachable.
     */
    private static class PhoneStatePullerListener extends PhoneStateListener {

        WeakReference<TXLivePlayer> mPlayer;
        WeakReference<LiveController> mController;

        public PhoneStatePullerListener(TXLivePlayer player) {
            mPlayer = new WeakReference<TXLivePlayer>(player);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXLivePlayer player = mPlayer.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    // Resuming on idle respects isPause, so a player paused by the user stays
                    // paused when a call ends.
                    LiveController controller = mController == null ? null : mController.get();
                    if (player != null && (controller == null || !controller.isPause)) {
                        player.resume();
                    }
                    break;
                // Ringing or an active call always pauses the player, even if the user had not
                // paused it.
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) {
                        player.pause();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Playback notifications from the controller. A rejected start calls end, then disconnect,
     * then stopLoad, and progress is always passed direction 0 here.
     */
    public interface ICallback {
        void onUrlChange(String url);

        void disconnect(String msg);

        void end();

        void progress(int current, int end, int direction);

        void start();

        void startLoad();//开始加载

        void stopLoad();//停止加载

        void reconnect(int count);

        void onOrientation(int Orientation);
    }

    public @interface LiveOrientation {
        /**
         * 不旋转
         */
        int NONE = 0;
        /**
         * 垂直
         */
        int VERTICAL = 1;
        /**
         * Horizontal orientation.
         */
        int HORIZONTAL = 2;

    }

}
