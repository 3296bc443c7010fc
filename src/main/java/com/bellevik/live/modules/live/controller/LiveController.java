/*
 * Plays a live stream, a remote video-on-demand file or a local file through Tencent's
 * TXLivePlayer into a TXCloudVideoView, and reports what happens through ICallback. playPuller
 * creates and configures the player on its first call, registers a phone-state listener that
 * pauses during calls, maps the URL to a play type and starts playback. After that, the player's
 * events arrive in onPlayEvent, which turns them into callback calls for start, progress, end,
 * reconnect, disconnect and showing or hiding loading. The flags isOver, isPause and isPagePaused
 * are shared by the lifecycle methods, the user pause method and the call listener, and together
 * they decide whether playback may resume. onInit stops the player but keeps the view, so
 * playPuller can start again, while onDestroy also releases the view.
 */
package com.bellevik.live.modules.live.controller;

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

/**
 * 描述：直播控制器
 */
public class LiveController implements ITXLivePlayListener {

    private Log log = new Log(getClass().getSimpleName());
    /**
     * 腾讯云播放器视频控件
     **/
    private TXCloudVideoView mTXCloudVideoView;
    /**
     * 视频播放器
     **/
    private TXLivePlayer mTXLivePlayer;
    /**
     * 是否播放完毕
     **/
    private boolean isOver = true;
    /**
     * 媒体类型（1 为直播）
     **/
    private int mType;
    /**
     * 是否是暂停
     **/
    private boolean isPause = false;
    /**
     * 网络连接失败重连次数
     **/
    private int reconnectCount;
    /**
     * 是否离开界面
     **/
    private boolean isLeave = false;
    /**
     * 界面暂停时是否已暂停播放器
     **/
    private boolean isPagePaused = false;
    /**
     * 是否拖动进度条或点击播放
     **/
    private boolean isDragProgress = false;
    /**
     * 播放进度
     **/
    private long playingProgress = -1;
    /**
     * 监听手机来电话的服务
     **/
    private PhoneStateListener mPhoneStateListener;
    /**
     * 回调接口
     **/
    private ICallback mICallback;
    /**
     * 屏幕转向
     **/
    private int liveOrientation;
    /**
     * 播放类型 直播 flv 点播 hls mp4 本地 mp4
     **/
    private int playType;

    /**
     * Only the view and callback are kept here; the player itself is created lazily by the first
     * playPuller call, and the screen stays on while the view is attached.
     */
    public LiveController(TXCloudVideoView txCloudVideoView, ICallback playCallback) {
        mICallback = playCallback;
        mTXCloudVideoView = txCloudVideoView;
        mTXCloudVideoView.setKeepScreenOn(true);
    }

    /**
     * 禁止使用户强制拉流，流地址不合法会返回失败。
     *
     * @return true: 成功  false：失败
     **/
    public boolean playPuller(String url, int type, int screenMode) {
        // The type is stored and onUrlChange fires before any validation, so both happen even when
        // the URL is then rejected.
        mType = type;
        if (mICallback != null) mICallback.onUrlChange(url);
        // 初始化播放器
        if (mTXLivePlayer == null) {
            // The player is built only when none exists, so later calls reuse its listener and
            // config; a different screenMode passed to a later call is not applied here.
            mTXLivePlayer = new TXLivePlayer(mTXCloudVideoView.getContext());
            // 获取通话情况
            mPhoneStateListener = new PhoneStatePullerListener(mTXLivePlayer, this);
            TelephonyManager tm = (TelephonyManager) mTXCloudVideoView.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

            // 设置播放器渲染控件
            mTXLivePlayer.setPlayerView(mTXCloudVideoView);
            //  设置推流事件监听事件
            mTXLivePlayer.setPlayListener(this);
            // 开启硬件解码 支持
            mTXLivePlayer.enableHardwareDecode(true);
            // 设置播放器界面显示模式
            setScreenMode(screenMode);
            // 调整画面方向
            mTXLivePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            // 播放配置
            TXLivePlayConfig config = new TXLivePlayConfig();
            // Automatic cache adjustment is turned off so that the fixed cache time below takes
            // effect.
            config.setAutoAdjustCacheTime(false);
            // 卡顿缓存
            config.setCacheTime(5f);
            mTXLivePlayer.setConfig(config);
        }
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("rtmp://") || url.startsWith("/"))) {
            log.e("播放地址不合法，目前仅支持rtmp,flv,hls,mp4播放方式和本地播放方式!");
            if (mICallback != null) {
                mICallback.end();
                mICallback.disconnect("播放地址不合法，目前仅支持rtmp,flv,hls,mp4播放方式和本地播放方式!");
                mICallback.stopLoad();
            }
            return false;
        } else {
            // 设置播放类型 直播 还有 点播
            if (mType == 1 && url.startsWith("rtmp://")) {
                playType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;            // 链接类型：RTMP 直播
            } else if (mType == 1 && (url.startsWith("http://") && url.contains(".flv") || url.startsWith("https://")) && url.contains(".flv")) {
                playType = TXLivePlayer.PLAY_TYPE_LIVE_FLV;             // 链接类型：FLV 直播；
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                // 当播放类型为http/https时，根据URL后缀，自动判定播放器类型：
                //URL 后缀为 .flv，则认为是 PLAY_TYPE_VOD_FLV;
                //URL 后缀为 .m3u8，则认为是 PLAY_TYPE_VOD_HLS;
                //URL 后缀为 .mp4，则认为是 PLAY_TYPE_VOD_MP4。
                if (url.contains(".flv")) {
                    playType = TXLivePlayer.PLAY_TYPE_VOD_FLV;          // 链接类型：FLV 点播；
                } else if (url.contains(".m3u8")) {
                    playType = TXLivePlayer.PLAY_TYPE_VOD_HLS;          // 链接类型：HTTP 点播(HLS)
                } else if (url.toLowerCase().contains(".mp4")) {
                    playType = TXLivePlayer.PLAY_TYPE_VOD_MP4;          // 链接类型：MP4 以标准 MP4 格式点播；
                } else if (url.toLowerCase().contains(".mp3")) {
                    playType = TXLivePlayer.PLAY_TYPE_LOCAL_VIDEO;      // 链接类型：支持直接播放本地视频，音频文件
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
                // Local paths are matched case-sensitively, so "/sdcard/a.MP4" is rejected.
                if (url.contains(".mp4") || url.contains(".flv")) {
                    playType = TXLivePlayer.PLAY_TYPE_LOCAL_VIDEO;      // 链接类型：支持直接播放本地视频，音频文件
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
            // Only a result of -2 sends the failure callbacks; every nonzero result marks playback
            // over and returns false.
            int result = mTXLivePlayer.startPlay(url, playType);       // result返回值：0 success; -2 invalid url
            android.util.Log.d("result--", "" + result);
            if (result == -2) {
                log.e("非正确链接地址，请联系管理员");
                if (mICallback != null) {
                    mICallback.end();
                    mICallback.disconnect("非正确链接地址，请联系管理员");
                    mICallback.stopLoad();
                }
            }
            if (result != 0) {
                isOver = true;
                return false;
            }
            // A successful start resets the reconnect count and shows loading; loading is hidden
            // later by the first-frame, play-begin or progress events.
            reconnectCount = 0;
            if (mICallback != null) mICallback.startLoad();
        }
        // Every failure branch returns before this point, so isOver becomes false only after
        // startPlay returns 0.
        isOver = false;
        return true;
    }

    /**
     * 设置画面渲染模式
     *
     * @param screenMode 为0时按分辨率适应，其他为铺满屏幕
     **/
    public void setScreenMode(int screenMode) {
        // Before the first playPuller there is no player, so the call does nothing; playPuller
        // calls it itself once the player exists.
        if (mTXLivePlayer == null) {
            return;
        }
        if (screenMode == 0) {
            mTXLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        } else {
            mTXLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        }
    }

    /**
     * 是否拖动进度条拖动就不走原逻辑
     **/
    public void setDragProgress(boolean dragProgress) {
        // While this is true, progress events are not forwarded, and end-of-video detection from
        // progress is skipped.
        isDragProgress = dragProgress;
    }

    /**
     * 播放器seek操作
     *
     * @param position 时间
     **/
    public void seek(int position) {
        if (mTXLivePlayer != null) {
            // Storing the target makes the next progress event at exactly that value skip
            // stopLoad; for example after seek(30), a report of 30 keeps loading visible and a
            // report of 31 hides it.
            playingProgress = position;
            mTXLivePlayer.seek(position);
        }
    }

    /**
     * Orientation codes matching the values documented for ICallback.onOrientation.
     */
    public @interface LiveOrientation {
        int NONE = 0;
        int VERTICAL = 1;
        int HORIZONTAL = 2;
    }

    /**
     * 回调接口
     */
    public interface ICallback {
        /**
         * 连接失败回调
         *
         * @param disconnectMsg 断开信息
         **/
        void disconnect(String disconnectMsg);

        /**
         * 网络重连回调
         *
         * @param count 重连次数
         **/
        void reconnect(int count);

        /**
         * 播放结束
         **/
        void end();

        /**
         * 开始播放
         **/
        void start();

        /**
         * 播放进度
         *
         * @param position       当前播放进度
         * @param duration       视频总时长
         * @param bufferProgress 当前缓冲进度
         **/
        void progress(int position, int duration, int bufferProgress);

        /**
         * 更新拉流地址回调
         *
         * @param url 拉流地址
         **/
        void onUrlChange(String url);

        /**
         * 播放暂停回调(离开界面时暂停，并不是暂停按钮)
         **/
        void onPlayPause();

        /**
         * 屏幕转向 0 无动作 1 竖屏 2 横屏
         **/
        void onOrientation(int orientation);

        /**
         * 播放开始加载视频
         **/
        void startLoad();

        /**
         * 播放停止加载视频
         **/
        void stopLoad();
    }

    /**
     * 电话状态监听
     */
    private static class PhoneStatePullerListener extends PhoneStateListener {
        /**
         * Weak references keep the registration with TelephonyManager from holding the player or
         * controller alive; either may be cleared.
         */
        WeakReference<TXLivePlayer> mPlayer;
        WeakReference<LiveController> mController;
        /**
         * 是否因来电暂停
         */
        boolean mPausedByCall;

        /**
         * With this constructor mController stays null, and the idle branch then resumes without
         * checking the controller's pause flags.
         */
        public PhoneStatePullerListener(TXLivePlayer player) {
            mPlayer = new WeakReference<TXLivePlayer>(player);
        }

        PhoneStatePullerListener(TXLivePlayer player, LiveController controller) {
            this(player);
            mController = new WeakReference<LiveController>(controller);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            // This may be null once the player has been collected; each branch checks it.
            TXLivePlayer player = mPlayer.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    // Playback resumes only after a pause made by a call, and not while the user
                    // or the page has paused it.
                    LiveController controller = mController != null ? mController.get() : null;
                    // Example: a call pauses the player, and during the call the user taps pause
                    // so isPause is true; on hang-up nothing resumes. A controller that has been
                    // collected counts as having no pause flags set.
                    if (player != null && mPausedByCall && (controller == null || (!controller.isPause && !controller.isPagePaused))) {
                        player.resume();
                    }
                    // The flag is cleared even when nothing was resumed, so a later idle state
                    // never resumes a pause it did not cause.
                    mPausedByCall = false;
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    // Ringing followed by off-hook pauses twice, which leaves the flag true until
                    // the next idle state.
                    if (player != null) {
                        player.pause();
                        mPausedByCall = true;
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 是否播放
     */
    public boolean isPlay() {
        // This is true only after a successful playPuller and before an end or a user pause; a
        // page pause does not affect it.
        return !isOver && !isPause;
    }

    /**
     * 暂停/恢复 播放
     *
     * @param isPause 是否暂停
     **/
    public void onResumeOrPause(boolean isPause) {
        // The flag is set even when no player exists yet, because the call listener reads it to
        // decide whether to resume.
        this.isPause = isPause;
        if (isPause) {
            if (mTXLivePlayer != null) mTXLivePlayer.pause();
        } else {
            if (mTXLivePlayer != null) mTXLivePlayer.resume();
        }
    }


    /**
     * 界面暂停时调用
     */
    public void onPause() {
        // On-demand and local types pause the player and mark the page pause; any other type,
        // including the live types, only pauses rendering, so the stream keeps arriving and
        // isPagePaused stays false.
        if (playType == TXLivePlayer.PLAY_TYPE_VOD_FLV || playType == TXLivePlayer.PLAY_TYPE_VOD_HLS || playType == TXLivePlayer.PLAY_TYPE_VOD_MP4 || playType == TXLivePlayer.PLAY_TYPE_LOCAL_VIDEO) {
            // 点播 flv hls mp4 本地视频 暂停播放器
            if (mTXLivePlayer != null) mTXLivePlayer.pause();
            isPagePaused = true;
        } else {
            // 直播 暂停渲染控件
            if (mTXCloudVideoView != null) mTXCloudVideoView.onPause();
        }
    }

    /**
     * 界面恢复时调用
     *
     * @return true 有播放器 支持恢复
     */
    public boolean onResume() {
        // The page flag is cleared first, so the call listener may resume again even when this
        // method returns false.
        isPagePaused = false;
        // The result is false when playback ended, was paused by the user, or the needed player or
        // view is missing.
        if (isPlay()) {
            if (playType == TXLivePlayer.PLAY_TYPE_VOD_FLV || playType == TXLivePlayer.PLAY_TYPE_VOD_HLS || playType == TXLivePlayer.PLAY_TYPE_VOD_MP4 || playType == TXLivePlayer.PLAY_TYPE_LOCAL_VIDEO) {
                // 点播 flv hls mp4 本地视频 恢复播放器
                if (mTXLivePlayer != null) {
                    mTXLivePlayer.resume();
                    return true;
                }
            } else {
                // 直播 恢复渲染控件
                if (mTXCloudVideoView != null) {
                    mTXCloudVideoView.onResume();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 初始化 将播放器至空，主要用于转屏时，原界面不销毁时，再进入
     */
    public void onInit() {
        // The listener is unregistered but the reference kept; since the player is set to null,
        // the next playPuller builds a new player and a new listener.
        if (mPhoneStateListener != null) {
            TelephonyManager tm = (TelephonyManager) mTXCloudVideoView.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        if (mTXLivePlayer != null) {
            mTXLivePlayer.stopPlay(true); // true 代表清除最后一帧画面
            mTXLivePlayer = null;
        }
    }

    /**
     * 需要销毁时使用
     */
    public void onDestroy() {
        if (mPhoneStateListener != null) {
            TelephonyManager tm = (TelephonyManager) mTXCloudVideoView.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        if (mTXLivePlayer != null) {
            mTXLivePlayer.stopPlay(true); // true 代表清除最后一帧画面
            mTXLivePlayer = null;
        }
        // The view is released after the player rendering into it has been stopped.
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView = null;
        }
    }

    /**
     * 播放事件回调
     */
    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        switch (event) {
            case TXLiveConstants.PLAY_EVT_CONNECT_SUCC:                 // 已经连接服务器
                log.d("已经连接服务器");
                break;
            case TXLiveConstants.PLAY_EVT_RTMP_STREAM_BEGIN:            // 已经连接服务器 拉流才开始 仅接收RTMP URL时会抛送
                log.d( "已经连接服务器，开始拉流（仅播放RTMP地址时会抛送）");
                break;
            case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:            // 网络接收到首个可渲染的视频数据包(IDR)
                log.d( "网络接收到首个可渲染的视频数据包(IDR)");
                // start is suppressed while the user has paused, so the page does not show playing
                // state over a user pause.
                if (mICallback != null && !isPause) {
                    mICallback.start();
                    mICallback.stopLoad();
                }
                log.d( "视频播放开始");
                // 已离开界面时通知暂停
                if (isLeave) {
                    if (mICallback != null) mICallback.onPlayPause();
                }
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:                   // 视频播放开始
                if (mICallback != null && !isPause) {
                    mICallback.start();
                    // Loading is hidden only for these three exact messages; any other message
                    // leaves it shown until a progress change.
                    if (bundle.getString(TXLiveConstants.EVT_MSG) != null) {
                        if (bundle.getString(TXLiveConstants.EVT_MSG).equals("缓冲结束，开始播放") || bundle.getString(TXLiveConstants.EVT_MSG).equals("播放开始") || bundle.getString(TXLiveConstants.EVT_MSG).equals("视频播放开始"))
                            mICallback.stopLoad();
                    }
                }
                log.d( "视频播放开始");
                log.d("PLAY_EVT_PLAY_BEGIN " + bundle.getString(TXLiveConstants.EVT_MSG) + " " + bundle.toString());
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:                // 视频播放进度
                if (mICallback != null && !isDragProgress) {
                    int progress = bundle.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                    int duration = bundle.getInt(TXLiveConstants.EVT_PLAY_DURATION);
                    // Overshoot is clamped. For example, progress 121 with duration 120 is
                    // reported as 120 and treated as the end. A duration of 0 is not yet known and
                    // never counts as the end.
                    if (progress > duration) progress = duration;
                    // The buffer progress is always reported as 0 here.
                    mICallback.progress(progress, duration, 0);
                    // Reaching the end stops the player, clearing the last frame, and sends end
                    // and stopLoad; isOver then makes isPlay and onResume return false.
                    if (duration > 0 && progress == duration) {
                        log.d( "视频播放结束");
                        isOver = true;
                        if (mTXLivePlayer != null) mTXLivePlayer.stopPlay(true);
                        if (mICallback != null) {
                            mICallback.end();
                            mICallback.stopLoad();
                        }
                    }
                    // Loading is hidden whenever the reported position changes, for example from
                    // 10 to 11; a repeated 11 while stalled leaves it as is.
                    if (playingProgress != progress) {
                        if (mICallback != null) {
                            mICallback.stopLoad();
                        }
                    }
                    playingProgress = progress;
                }
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_END:                     // 视频播放结束
                // Without a callback this event is ignored, and isOver is not set.
                if (mICallback != null) {
                    log.d( "视频播放结束");
                    isOver = true;
                    if (mTXLivePlayer != null) mTXLivePlayer.stopPlay(true);
                    mICallback.end();
                }
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_LOADING:                 // 视频播放loading
                log.e("PLAY_EVT_PLAY_LOADING " + bundle.getString(TXLiveConstants.EVT_MSG) + " " + bundle.toString());
                // A loading event resets the count, so reconnect reports count since the last
                // loading or start; for example two warnings report 1 and 2, and after a loading
                // event the next warning reports 1 again.
                reconnectCount = 0;
                if (mICallback != null) {
                    mICallback.startLoad();
                }
                break;
            case TXLiveConstants.PLAY_WARNING_VIDEO_DECODE_FAIL:        // 当前视频帧解码失败
                log.d( "当前视频帧解码失败");
                break;
            case TXLiveConstants.PLAY_WARNING_AUDIO_DECODE_FAIL:        // 当前音频帧解码失败
                log.d( "当前音频帧解码失败");
                break;
            case TXLiveConstants.PLAY_WARNING_RECONNECT:                // 网络断连,已启动自动重连
                if (mICallback != null) {
                    mICallback.startLoad();
                }
                log.d( "网络断连, 已启动自动重连 (自动重连连续失败超过三次会放弃)");
                // The pre-increment makes the first reconnect warning report 1.
                if (mICallback != null) mICallback.reconnect(++reconnectCount);
                break;
            case TXLiveConstants.PLAY_WARNING_RECV_DATA_LAG:            // 网络来包不稳
                log.d( "网络来包不稳：可能是下行带宽不足，或由于主播端出流不均匀");
                break;
            case TXLiveConstants.PLAY_WARNING_VIDEO_PLAY_LAG:           // 当前视频播放出现卡顿
                log.d( "当前视频播放出现卡顿（用户直观感受）");
                break;
            case TXLiveConstants.PLAY_WARNING_HW_ACCELERATION_FAIL:     // 硬解启动失败，采用软解
                log.d( "硬解启动失败，采用软解");
                break;
            case TXLiveConstants.PLAY_WARNING_VIDEO_DISCONTINUITY:      // 当前视频帧不连续，可能丢帧
                log.d( "当前视频帧不连续，可能丢帧");
                break;
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:               // 网络断连,且经多次重连无效
                if (mICallback != null) {
                    mICallback.stopLoad();
                }
                log.d( "网络断连,且经多次重连抢救无效,可以放弃治疗,更多重试请自行重启播放");
                // The network error ends playback: the player is stopped, and stopLoad is sent
                // both before and after disconnect.
                isOver = true;
                if (mTXLivePlayer != null) mTXLivePlayer.stopPlay(true);
                if (mICallback != null) {
                    mICallback.disconnect("网络断连,更多重试请自行重启播放");
                    mICallback.stopLoad();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 网络状态实时信息回调
     */
    @Override
    public void onNetStatus(Bundle bundle) {
        // Network statistics are only logged as the whole bundle; nothing is forwarded to the
        // callback.
        log.d(bundle.toString());
    }
}
