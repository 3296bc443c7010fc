package com.bellevik.live.modules.main.live.common.mlvb;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo;
import com.bellevik.live.modules.main.live.common.mlvb.commondef.LoginInfo;
import com.bellevik.live.modules.main.live.common.mlvb.commondef.MLVBCommonDef;
import com.bellevik.live.modules.main.live.common.mlvb.commondef.RoomInfo;
import com.bellevik.live.modules.main.live.common.model.msg.HSMessage;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Abstract entry point over the Tencent live push/play and IM wrappers. Obtain it through
 * sharedInstance rather than by subclassing. Callback return codes of 0 mean success, as the
 * method docs state.
 */
public abstract class MLVBLiveRoom {
    /**
     * SDK 能力接入方式一：使用该方法创建出的实例
     * @param context 请使用 Application Context ，避免造成内存泄露
     * @return MLVBLiveRoom 单例
     */
    public static MLVBLiveRoom sharedInstance(Context context) {
        // Delegates to MLVBLiveRoomImpl, which holds the single instance. Pass the Application
        // context, as the doc asks, so the singleton does not keep an Activity alive.
        return MLVBLiveRoomImpl.sharedInstance(context);
    }

    /**
     * Releases the shared instance through the implementation; afterwards sharedInstance must be
     * called again to get one.
     */
    public static void destroySharedInstance() {
        MLVBLiveRoomImpl.destroySharedInstance();
    }

    /**
     * 1.2 登录
     *
     * @param info     appId 和用户相关信息
     * @param callback 返回码，0：调用成功
     */
    public abstract void login(LoginInfo info, IMLVBLiveRoomListener.LoginCallback callback);

    /**
     * 1.3 注销
     */
    public abstract void logout();

    /**
     * 设置用户基本信息
     */
    public abstract void setSelfProfile(String userName, String avatarURL);

    /**
     * 2.1 创建直播房间
     *
     * @param roomName     房间名
     * @param roomCoverUrl 封面
     * @param callback     返回码，0：调用成功
     */
    public abstract void createRoom(String roomName, String roomCoverUrl, IMLVBLiveRoomListener.CreateRoomCallback callback);

    /**
     * 2.2 销毁直播房间
     *
     * @param callback 返回码，0：调用成功
     */
    public abstract void exitRoom(final IMLVBLiveRoomListener.ExitRoomCallback callback);

    /**
     * 2.3 拉取房间列表
     *
     * @param index    列表起始位置
     * @param cnt      拉取的条数
     * @param callback 返回码，0：调用成功
     */
    public abstract void getRoomList(final int index, final int cnt, final IMLVBLiveRoomListener.GetRoomListCallback callback);

    /**
     * 2.4 获取房间信息
     *
     * @param roomIDList 房间号列表，只能获取单个房间，多个房间获取无效
     * @param callback   房间信息回调
     */
    public abstract void getRoomInfo(String roomIDList, final IMLVBLiveRoomListener.GetRoomInfoCallback callback);

    /**
     * 2.5 获取房间中的观众信息
     *
     * @param callback 返回码，0：调用成功
     */
    public abstract void getAudienceList(final IMLVBLiveRoomListener.GetAudienceListCallback callback);

    /**
     * 获取房间自定义信息
     *
     * @param callback 返回码，0：调用成功
     */
    public abstract void getCustomInfo(final IMLVBLiveRoomListener.GetCustomInfoCallback callback);

    /**
     * 主播将指定观众踢出房间
     *
     * @param userID   观众ID
     */
    public abstract void kickOutRoom(String userID);
    /**
     * 3.1 进入直播间
     *
     * @param roomID   房间ID
     * @param callback 进入房间后的回调
     */
    public abstract void enterRoom(String roomID, final IMLVBLiveRoomListener.EnterRoomCallback callback);

    /**
     * 3.2 暂停与恢复
     */
    public abstract void onPause();
    /**
     * Counterpart of onPause; call the two from matching lifecycle callbacks.
     */
    public abstract void onResume();

    /**
     * 设置房间LiveRoomInfo中的自定义的Key-value对信息
     * @param op 信息操作类型
     * @param obj key-value对信息
     */
    public abstract void setCustomInfo(final MLVBCommonDef.CustomFieldOp op, final String key, final Object obj, final IMLVBLiveRoomListener.SetCustomInfoCallback callback);

    /**
     * 4.1 开始播放远端视频
     */
    public abstract void startRemoteView( final AnchorInfo anchorInfo ,final TXCloudVideoView view, final IMLVBLiveRoomListener.PlayCallback callback);

    /**
     * 4.2 停止拉取观众默认流
     */
    public abstract void stopRemoteView(final AnchorInfo anchorInfo );



    /**
     * Binds room info and a play view in one call, whereas setPlayView only sets the view.
     */
    public abstract void setInfoPlay(final RoomInfo info, final TXCloudVideoView playView );

    /**
     * 设置播放画面的视图
     */
    public abstract void setPlayView(TXCloudVideoView view);

    /**
     * 设置推流画面的视图
     */
    public abstract void setPushView(TXCloudVideoView view);

    /*
     * 一键切换纯音频直播模式
     */
    public abstract void switch2AudioLive();

    /**
     * 请求跨房连麦
     * @param roomId
     * @param callback
     */
    public abstract void requestRoomPK(final String roomId, final IMLVBLiveRoomListener.RequestRoomPKCallback callback);

    /**
     *
     * @param roomId 请求跨房连麦的房间ID
     * @param agree 是否同意连麦
     * @param reason 拒绝连麦原因
     * @param callback
     */
    public abstract int responseRoomPK(final String roomId, boolean agree, String reason,
                                   final IMLVBLiveRoomListener.ResponseRoomPKCallback callback);

    /**
     * Ends a cross-room link made through requestRoomPK or accepted through responseRoomPK; the
     * result arrives on the callback.
     */
    public abstract void quitRoomPK(final IMLVBLiveRoomListener.QuitRoomPKCallback callback);

    /**
     * 主播邀请观众连麦
     * @param userID 观众ID
     * @param callback 邀请结果事件
     */
    public abstract void inviteJoinAnchor(String userID, IMLVBLiveRoomListener.InviteJoinAnchorCallback callback);

    /**
     * 主播取消邀请观众连麦
     * @param userID 观众ID
     * @param callback 取消事件
     */
    public abstract void cancelInviteJoinAnchor(String userID, IMLVBLiveRoomListener.CancelInviteJoinAnchorCallback callback);


    /**
     * 主播远程关闭观众连麦
     * @param userID  observer ID
     */
    public abstract void kickoutJoinAnchor(String userID);

    /**
     * 观众申请连麦条件
     * @param userID 观众ID
     * @param reason 申请连麦理由
     * @param callback 观众申请结果事件
     */
    public abstract void requestJoinAnchor(String userID, String reason, IMLVBLiveRoomListener.RequestJoinAnchorCallback callback);

    /**
     * 观众加入连麦
     * @param userID 观众ID
     * @param callback 加入连麦回调
     */
    public abstract void joinAnchor(String userID, IMLVBLiveRoomListener.JoinAnchorCallback callback);

    /**
     * 观众取消申请连麦请求
     * @param callback 取消回调
     */
    public abstract void cancelJoinAnchor(IMLVBLiveRoomListener.CancelAnchorCallback callback);

    /**
     * 观众下麦
     * @param callback 观众下麦回调
     */
    public abstract void quitJoinAnchor(IMLVBLiveRoomListener.QuitAnchorCallback callback);

    /**
     * 响应观众连麦
     * @param userID 观众ID
     * @param agree 是否同意连麦
     * @param reason 拒绝连麦原因
     */
    public abstract int responseJoinAnchor(String userID, boolean agree, String reason);

    /**
     * 响应主播连麦
     * @param agree
     * @param reason
     * @return
     */
    public abstract int responseInviteJoinAnchor(boolean agree, String reason);


    /**
     * 4.3 开始视频推流
     */
    public abstract void startLocalPreview( boolean frontCamera, final TXCloudVideoView view);

    /**
     * 4.4 停止视频推流
     */
    public abstract void stopLocalPreview();

    /**
     * 停止推流
     */
    public abstract void stopPusher();

    /**
     * 5.1 屏幕方向切换
     */
    public abstract void onOrientationChange(boolean isLandscape);

    /**
     * 6.1 切换摄像头
     */
    public abstract void switchCamera();

    /**
     * 6.1 切换闪光灯
     * @return 返回true代表闪光灯打开或者关闭成功，否则代表失败
     */
    public abstract boolean enableTorch(boolean bEnable);

    /**
     * 6.2 静音本地麦克风
     */
    public abstract void muteLocalAudio(boolean mute);

    /**
     * 6.3 是否静音其他成员声音
     */
    public abstract void muteAllRemoteAudio(boolean mute);

    /**
     * 6.4 是否静音其他成员声音
     * @param userID 成员ID
     */
    public abstract void muteRemoteAudio(String userID, boolean mute);

    /**
     * 6.5 设置摄像头关闭时显示的图片
     */
    public abstract void setCameraMuteImage(final Bitmap bmp);
    /**
     * Overload that takes a resource id instead of a Bitmap for the image shown while the camera
     * is off.
     */
    public abstract void setCameraMuteImage(final int id);
    /**
     * 6.6 设置方向
     *
     * @param type 横向还是竖向
     */
    public abstract void setScreenMode(int type);

    /**
     * 发送房间自定义消息
     *
     * @param message  消息
     * @param callback 返回码，0：调用成功
     */
    public abstract void sendRoomCustomMsg(final HSMessage message, final IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback);

    /**
     * 发送房间文本消息
     *
     * @param message  消息
     * @param callback 返回码，0：调用成功
     */
    public abstract void sendRoomTextMsg(final HSMessage message, final IMLVBLiveRoomListener.SendRoomTextMsgCallback callback);

    /**
     * 发送C2C自定义消息
     *
     * @param userId   接收方ID
     * @param message  消息
     * @param callback 返回码，0：调用成功
     */
    public abstract void sendC2CCustomMsg(final String userId, final HSMessage message, final IMLVBLiveRoomListener.SendC2CCustomMsgCallback callback);

    /**
     * 7.1 设置摄像头变焦
     *
     * @param valFill
     * @return 返回true代表TXCloudVideoView当前支持变焦，否则代表当前TXCloudVideoView不支持变焦
     */
    public abstract boolean setZoom(int valFill);

    /**
     * 7.2 设置滤镜
     *
     * @param bmp 滤镜图
     */
    public abstract void setFilter(final Bitmap bmp);

    /**
     * 8.1添加水印
     *
     * @param bmp 水印
     */
    public abstract void setWatermark(Bitmap bmp, float x, float y, float width);

    /**
     * 8.2 设置美颜风格和美颜、美白级别
     *
     * @param beautyStyle
     * @param beautyLevel
     * @param whitenessLevel
     * @param ruddyLevel
     * @return 返回true代表设置成功，否则代表设置失败
     */
    @Deprecated
    public abstract boolean setBeautyStyle(int beautyStyle, int beautyLevel, int whitenessLevel, int ruddyLevel);

    /**
     * 8.2 设置滤镜浓度
     *
     * @param concentration
     */
    public abstract void setFilterConcentration(float concentration);

    /**
     * 8.2 设置美型：瘦脸
     */
    @Deprecated
    public abstract void setFaceSlimLevel(int faceSlimLevel);

    /**
     * Deprecated, like the other per-feature shape setters around it; getBeautyManager gives
     * direct beauty control instead.
     */
    @Deprecated
    public abstract void setNoseSlimLevel(int noseScaleLevel);

    /**
     * 8.3 设置美型：大眼
     */
    @Deprecated
    public abstract void setEyeScaleLevel(int eyeScaleLevel);

    /**
     * 8.3 设置美型：下巴
     */
    @Deprecated
    public abstract void setChinLevel(int chinSlimLevel);

    /**
     * 8.3 设置美型：短脸
     */
    @Deprecated
    public abstract void setFaceShortLevel(int faceShortLevel);

    /**
     * 8.3 设置美型：v脸
     */
    @Deprecated
    public abstract void setFaceVLevel(int faceVLevel);

    /**
     * 8.4 指定素材滤镜特效
     */
    @Deprecated
    public abstract void setMotionTmpl(String tmplName);

    /**
     * 8.5 绿幕设置
     *
     * @param file
     * @return 返回true代表设置成功，否则代表设置失败
     */
    public abstract boolean setGreenScreenFile(String file);

    /**
     * 9.1 播放背景音乐
     *
     * @param path 背景音路径
     * @return 返回true代表播放成功，否则代表播放失败
     */
    public abstract boolean playBGM(String path);

    /**
     * 9.2 停止播放背景声音
     */
    public abstract void stopBGM();

    /**
     * 9.3 暂停播放背景声音
     */
    public abstract void pauseBGM();

    /**
     * 9.4 恢复播放
     */
    public abstract void resumeBGM();

    /**
     * 9.5 获取音乐文件总时间
     *
     * @param path 音乐文件路径（本地/ 在线）
     * @return 时长（单位ms）
     */
    public abstract int getBGMDuration(String path);

    /**
     * 9.6 设置背景音播放进度
     *
     * @param pts 单位ms
     * @return 返回true代表设置成功，否则代表设置失败
     */
    public abstract boolean setBGMPosition(int pts);

    /**
     * 9.7 设置背景音量大小
     *
     * @param volume 音量大小
     */
    public abstract void setBGMVolume(int volume);

    /**
     * 9.7 设置人声音量大小
     *
     * @param volume 音量大小
     */
    public abstract void setMicVolumeOnMixing(int volume);

    /**
     * 9.8 设置背景音变速
     *
     * @param pitch
     */
    public abstract void setBGMPitch(float pitch);

    /**
     * 9.9 注册背景音播放状态回调
     *
     * @param playStateNotify
     */
    public abstract void setBGMNofify(TXLivePusher.OnBGMNotify playStateNotify);

    /**
     * 10.1 设置变声类型
     *
     * @param voiceChangerType
     */
    public abstract void setVoiceChangerType(int voiceChangerType);

    /**
     * 10.2 设置混响类型
     *
     * @param reverbType
     */
    public abstract void setReverbType(int reverbType);

    /**
     * 开启录屏
     */
    public abstract void startScreenCapture();

    /**
     * 停止录屏
     */
    public abstract void stopScreenCapture();
    /**
     * 设置自定义摄像头采集的曝光参数
     */
    public abstract void setExposureCompensation(float value);

    /**
     * 发送自定义sei消息
     */
    public abstract boolean sendMessageEx(String data);

    /**
     * Receives room-wide events. The login flow also sends its IM-init error text and its success
     * debug log here, alongside the login callback.
     */
    public abstract void setListener(IMLVBLiveRoomListener listener);

    /**
     * Sets the Handler the implementation uses for delivering listener callbacks.
     */
    public abstract void setListenerHandler(Handler handler);

    /**
     * Exposes the SDK beauty manager, the non-deprecated route for the beauty and shape settings
     * above.
     */
    public abstract TXBeautyManager getBeautyManager();

    public abstract void reStartPlay();
}
