/*
 * Keeps a single shared MLVBLiveRoom session and turns its asynchronous results into RoomEvent
 * codes sent to every registered IRoomCallBack. Callers register a callback, then usually call
 * checkLoginIM (LOGIN), getRoomInfo (ROOM_INFO with the mixed play URL) and enterRoom (ENTER_ROOM,
 * followed by GET_AUDIENCE_LIST). Each operation reports through dispatchEvent on success or
 * dispatchEventError on failure, using the event code of that operation, so listeners switch on
 * the code. The link-mic flow is requestLinkMic, then joinPusher, then quitJoinAnchor, or
 * cancelJoinAnchor while waiting. Incoming room messages arrive through the inner listener and go
 * out as RECEIVE_MSG.
 */
package com.bellevik.live.modules.live.controller;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.bellevik.live.R;
import com.bellevik.live.app.App;
import com.bellevik.live.manager.UserManager;
import com.bellevik.live.model.UserModel;
import com.bellevik.live.modules.live.model.LiveModel;
import com.bellevik.live.modules.live.model.msg.HSMessage;
import com.bellevik.live.modules.live.model.msg.IMTxt;
import com.bellevik.live.modules.room.AnchorInfo;
import com.bellevik.live.modules.room.AudienceInfo;
import com.bellevik.live.modules.room.BeautyParams;
import com.bellevik.live.modules.room.IMLVBLiveRoomListener;
import com.bellevik.live.modules.room.LoginInfo;
import com.bellevik.live.modules.room.MLVBLiveRoom;
import com.bellevik.live.modules.room.http.HttpResponse;
import com.bellevik.live.utils.log.Log;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播房间的核心控制器
 * 承载了IM与直播的逻辑，并通过IRoomCallBack把事件分发给注册方
 */
public class RoomController {
    private Log log = new Log(this.getClass().getSimpleName());

    /**
     * 核心模块-LiveRoom
     */
    private MLVBLiveRoom mMLVBLiveRoom;

    /**
     * 单例
     */
    private RoomController() {
        // Because construction happens only through the holder, the listener is attached to the
        // shared room exactly once.
        mMLVBLiveRoom = MLVBLiveRoom.sharedInstance(App.getContext());
        mMLVBLiveRoom.setListener(new MLVBLiveRoomListener());
    }

    /**
     * 静态内部类单例
     */
    private static class RoomControllerHolder {
        /**
         * The holder class is loaded on the first getInstance call, so the JVM creates the
         * singleton lazily and only once.
         */
        private static final RoomController singleton = new RoomController();
    }

    public static RoomController getInstance() {
        return RoomControllerHolder.singleton;
    }

    /**
     * Event codes used as the first argument of both dispatch methods; the payload type depends on
     * the code, for example ROOM_INFO carries the play URL and RECEIVE_MSG carries an HSMessage.
     */
    public @interface RoomEvent {
        int LOGIN = 1;//登录
        int ROOM_INFO = 2;//获取房间信息
        int ENTER_ROOM = 3;//进入房间
        int SEND_MSG = 4;//发送消息
        int RECEIVE_MSG = 5;//接收到消息
        int REQUEST_LINK_MIC = 6;//观众请求连麦回调
        int LINK_MIC_PUSHER = 7;//连麦成功（开始推流）
        int STOP_LINK_MIC = 8;//退出连麦
        int CANCEL_LINK_MIC = 9;//取消连麦
        int KICKOUT_JOIN_ANCHOR = 10;//被踢出连麦
        int EXIT_ROOM = 11;//离开房间
        int GET_AUDIENCE_LIST = 12;//获取房间观众列表
    }

    /**
     * 房间事件回调
     */
    public interface IRoomCallBack {
        void dispatchEvent(@RoomEvent int eventSource, Object object);

        void dispatchEventError(@RoomEvent int eventSource, String message);

        void onError(int errorCode, String errorMsg, Bundle extraInfo);
    }


    /**
     * Listeners are called in registration order; registerRoomCallBack keeps duplicates out, so
     * each listener gets each event once.
     */
    private List<IRoomCallBack> mIRoomCallBacks = new ArrayList<>();

    public void dispatchEventError(@RoomEvent int eventSource, String message) {
        for (int i = 0; i < mIRoomCallBacks.size(); i++) {
            mIRoomCallBacks.get(i).dispatchEventError(eventSource, message);
        }
    }

    public void dispatchEvent(@RoomEvent int eventSource, Object object) {
        for (int i = 0; i < mIRoomCallBacks.size(); i++) {
            mIRoomCallBacks.get(i).dispatchEvent(eventSource, object);
        }
    }


    public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
        for (int i = 0; i < mIRoomCallBacks.size(); i++) {
            mIRoomCallBacks.get(i).onError(errorCode, errorMsg, extraInfo);
        }
    }

    /**
     * 登录
     */
    private void login(IMLVBLiveRoomListener.LoginCallback loginCallback) {
        // Login details come from the current user in UserManager; the result goes to the given
        // callback.
        UserModel userModel = UserManager.getInstance().getUserModel();

        LoginInfo loginInfo = new LoginInfo();
        // 腾讯云 SDKAppID
        loginInfo.sdkAppID = 0L;
        loginInfo.userID = userModel.getUserId();
        loginInfo.userSig = userModel.getUserSig();
        loginInfo.userName = userModel.getNickname();
        loginInfo.userAvatar = userModel.getAvatar();

        mMLVBLiveRoom.login(loginInfo, loginCallback);
    }

    public void login() {
        login(new IMLVBLiveRoomListener.LoginCallback() {

            @Override
            public void onError(int errorCode, String errorMsg) {
                log.e(String.format("[Activity]LiveRoom初始化失败：{%s}", errorMsg));
                dispatchEventError(RoomEvent.LOGIN, errorMsg);
            }

            @Override
            public void onSuccess() {
                log.e("[Activity]LiveRoom初始化成功");
                dispatchEvent(RoomEvent.LOGIN, null);
            }
        });
    }


    /**
     * 检查IM是否登录
     */
    public void checkLoginIM() {
        // If IM is already logged in, LOGIN is sent at once, so listeners handle both cases with
        // the same event.
        if (mMLVBLiveRoom.isLoginIM()) {
            dispatchEvent(RoomEvent.LOGIN, null);
        } else {
            login();
        }
    }


    public void getRoomInfo(LiveModel liveModel) {
        mMLVBLiveRoom.getPusherList(liveModel.getRoomId(), new IMLVBLiveRoomListener.GetPusherListCallback() {

            @Override
            public void onError(int errorCode, String errorMsg) {
                log.e("获取房间信息失败");
                dispatchEventError(RoomEvent.ROOM_INFO, "获取房间信息失败");
            }

            @Override
            public void onSuccess(HttpResponse.PusherList pusherList) {
                // On success the payload is the mixed play URL string; a null list is reported as
                // the same error as a failed request.
                if (pusherList != null) {
                    dispatchEvent(RoomEvent.ROOM_INFO, pusherList.mixedPlayURL);
                } else {
                    dispatchEventError(RoomEvent.ROOM_INFO, "获取房间信息失败");
                }
            }
        });
    }

    /**
     * 获取观众列表
     */
    public void getAudienceList() {
        mMLVBLiveRoom.getAudienceList(new IMLVBLiveRoomListener.GetAudienceListCallback() {
            @Override
            public void onSuccess(ArrayList<AudienceInfo> list) {
                // Errors and null lists produce no event, so listeners get GET_AUDIENCE_LIST only
                // when a list was received.
                if (list != null) {
                    dispatchEvent(RoomEvent.GET_AUDIENCE_LIST, list);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }


    /**
     * 进入房间
     */
    public void enterRoom(LiveModel liveModel, TXCloudVideoView txCloudVideoView) {
        mMLVBLiveRoom.enterRoom(liveModel.getRoomId(), txCloudVideoView, new IMLVBLiveRoomListener.EnterRoomCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                dispatchEventError(RoomEvent.ENTER_ROOM, errorMsg);
            }

            @Override
            public void onSuccess() {
                // ENTER_ROOM goes out before the audience list is requested, so listeners see it
                // before any GET_AUDIENCE_LIST from this entry.
                dispatchEvent(RoomEvent.ENTER_ROOM, null);
                getAudienceList();
            }
        });
    }

    /**
     * 发送消息
     */
    public void sendMessage(HSMessage msg) {
        // Messages whose command is "CustomTextMsg" go as room text, all others as custom
        // messages; both paths send the original msg as the SEND_MSG payload. This matches
        // onRecvRoomTextMsg, which wraps incoming text under the same command.
        if ("CustomTextMsg".equals(msg.getCmd())) {
            mMLVBLiveRoom.sendRoomTextMsg(msg, new IMLVBLiveRoomListener.SendRoomTextMsgCallback() {

                @Override
                public void onError(int errCode, String errInfo) {
                    dispatchEventError(RoomEvent.SEND_MSG, errInfo);
                }

                @Override
                public void onSuccess() {
                    dispatchEvent(RoomEvent.SEND_MSG, msg);
                }
            });
        } else {
            mMLVBLiveRoom.sendRoomCustomMsg(msg, new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    dispatchEventError(RoomEvent.SEND_MSG, errInfo);
                }

                @Override
                public void onSuccess() {
                    dispatchEvent(RoomEvent.SEND_MSG, msg);
                }
            });
        }
    }

    /**
     * 请求连麦
     */
    public void requestLinkMic(String hostUserId) {
        mMLVBLiveRoom.requestJoinAnchor(hostUserId, new IMLVBLiveRoomListener.RequestJoinAnchorCallback() {

            @Override
            public void onAccept() {
                // Only acceptance is a REQUEST_LINK_MIC event; reject, timeout and error each
                // become a REQUEST_LINK_MIC error, and a reject includes the host's reason in its
                // message.
                dispatchEvent(RoomEvent.REQUEST_LINK_MIC, null);
            }

            @Override
            public void onReject(String reason) {
                dispatchEventError(RoomEvent.REQUEST_LINK_MIC, "主播拒绝连麦，原因：" + reason);
            }

            @Override
            public void onTimeOut() {
                dispatchEventError(RoomEvent.REQUEST_LINK_MIC, "连麦请求超时，主播没有做出回应");
            }

            @Override
            public void onError(int errCode, String errInfo) {
                dispatchEventError(RoomEvent.REQUEST_LINK_MIC, errInfo);
            }
        });
    }


    /**
     * 加入连麦
     */
    public void joinPusher(TXCloudVideoView txCloudVideoView) {
        //true代表强制采用前摄像头
        mMLVBLiveRoom.startLocalPreview(true, txCloudVideoView);

        //设置摄像头关闭时显示的画面
        mMLVBLiveRoom.setCameraMuteImage(BitmapFactory.decodeResource(App.getContext().getResources(), R.drawable.pause_publish));

        //设置美颜
        BeautyParams beautyParams = new BeautyParams();

        // Beauty settings come from a freshly built BeautyParams, so the preview uses that class's
        // defaults, applied before joining.
        mMLVBLiveRoom.getBeautyManager().setBeautyStyle(beautyParams.mBeautyStyle);
        mMLVBLiveRoom.getBeautyManager().setBeautyLevel(beautyParams.mBeautyLevel);
        mMLVBLiveRoom.getBeautyManager().setWhitenessLevel(beautyParams.mWhiteLevel);
        mMLVBLiveRoom.getBeautyManager().setRuddyLevel(beautyParams.mRuddyLevel);

        // Preview, mute image and beauty are set up before joinAnchor, so the local stream is
        // ready when joining starts; the result is LINK_MIC_PUSHER.
        mMLVBLiveRoom.joinAnchor(new IMLVBLiveRoomListener.JoinAnchorCallback() {

            @Override
            public void onError(int errorCode, String errorMsg) {
                dispatchEventError(RoomEvent.LINK_MIC_PUSHER, errorMsg);
            }

            @Override
            public void onSuccess() {
                dispatchEvent(RoomEvent.LINK_MIC_PUSHER, null);
            }
        });
    }


    /**
     * 取消请求连麦，对应于requestLinkMic()方法，在等待主播做出回应前调用
     */
    public void cancelJoinAnchor() {
        // A null callback is passed, so cancelling sends no event to listeners.
        mMLVBLiveRoom.cancelJoinAnchor(null);
    }


    /**
     * 退出连麦
     */
    public void quitJoinAnchor() {
        // The local preview stops before the quit request, whatever its result; STOP_LINK_MIC
        // reports that result.
        mMLVBLiveRoom.stopLocalPreview();

        mMLVBLiveRoom.quitJoinAnchor(new IMLVBLiveRoomListener.QuitAnchorCallback() {

            @Override
            public void onError(int errorCode, String errorMsg) {
                dispatchEventError(RoomEvent.STOP_LINK_MIC, errorMsg);
            }

            @Override
            public void onSuccess() {
                dispatchEvent(RoomEvent.STOP_LINK_MIC, null);
            }
        });
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        mMLVBLiveRoom.switchCamera();
    }

    /**
     * 静音
     */
    public void muteLocalAudio(boolean bool) {
        mMLVBLiveRoom.muteLocalAudio(bool);
    }

    /**
     * 退出房间
     */
    public void exitRoom() {
        mMLVBLiveRoom.exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                dispatchEventError(RoomEvent.EXIT_ROOM, errorMsg);
            }

            @Override
            public void onSuccess() {
                dispatchEvent(RoomEvent.EXIT_ROOM, null);
            }
        });
    }


    /**
     * 切换播放窗口
     */
    public void setScreenMode(int mode) {
        mMLVBLiveRoom.setScreenMode(mode);
    }

    /**
     * 绑定生命周期
     */
    public void onResume() {
        mMLVBLiveRoom.onResume();
    }

    public void onPause() {
        mMLVBLiveRoom.onPause();
    }


    /**
     * 登出IM
     */
    public void logout() {
        mMLVBLiveRoom.logout();
    }

    /**
     * 控制器的销毁
     */
    private void onDestroy() {
        mMLVBLiveRoom = null;
        MLVBLiveRoom.destroySharedInstance();
    }


    /**
     * Forwards SDK errors, kick-outs from link-mic and incoming messages to listeners; every other
     * room notification is ignored.
     */
    class MLVBLiveRoomListener implements IMLVBLiveRoomListener {

        @Override
        public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
            RoomController.this.onError(errorCode, errorMsg, extraInfo);
        }

        @Override
        public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {

        }

        @Override
        public void onDebugLog(String log) {

        }

        @Override
        public void onRoomDestroy(String roomID) {

        }

        @Override
        public void onAnchorEnter(AnchorInfo anchorInfo) {//有主播进入

        }

        @Override
        public void onAnchorExit(AnchorInfo anchorInfo) {//有主播退出

        }

        @Override
        public void onAudienceEnter(AudienceInfo audienceInfo) {//有观众进入

        }

        @Override
        public void onAudienceExit(AudienceInfo audienceInfo) {//有观众退出

        }

        @Override
        public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {

        }

        @Override
        public void onKickoutJoinAnchor() {
            // Sent without a payload, under its own code, separate from STOP_LINK_MIC.
            dispatchEvent(RoomEvent.KICKOUT_JOIN_ANCHOR, null);
        }

        @Override
        public void onRequestRoomPK(AnchorInfo anchorInfo) {

        }

        @Override
        public void onQuitRoomPK(AnchorInfo anchorInfo) {

        }

        @Override
        public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message) {
            // Wraps the plain text fields in an IMTxt inside an HSMessage with the "CustomTextMsg"
            // command, so listeners receive text and custom messages in one type.
            HSMessage hsMessage = new HSMessage();
            hsMessage.setCmd("CustomTextMsg");
            IMTxt imTxt = new IMTxt();
            imTxt.setRoomID(roomID);
            imTxt.setUserID(userID);
            imTxt.setUserName(userName);
            imTxt.setUserAvatar(userAvatar);
            imTxt.setText(message);
            hsMessage.setData(imTxt);
            dispatchMessage(hsMessage);
        }

        @Override
        public void onRecvRoomCustomMsg(String roomID, String userID, HSMessage message) {
            dispatchMessage(message);
        }
    }

    /**
     * 分发消息
     */
    private void dispatchMessage(HSMessage hsMessage) {
        // All incoming messages share RECEIVE_MSG; listeners tell them apart by the HSMessage
        // command.
        dispatchEvent(RoomEvent.RECEIVE_MSG, hsMessage);
    }

    public void registerRoomCallBack(IRoomCallBack iRoomCallBack) {
        // Registering the same callback again has no effect.
        if (!mIRoomCallBacks.contains(iRoomCallBack)) {
            mIRoomCallBacks.add(iRoomCallBack);
        }
    }

    public void unRegisterRoomCallBack(IRoomCallBack iRoomCallBack) {
        mIRoomCallBacks.remove(iRoomCallBack);
    }


}
