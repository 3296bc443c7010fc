/*
 * Runs a live room as a single process-wide instance on top of a LiteAV player and pusher and the
 * IM SDK. A creator fetches a push URL from the app server, starts pushing and then creates or
 * joins the IM group; an audience member joins the group and plays the room's mixed stream. Every
 * custom message received goes through mMsgListener into onGroupMessage or onSignal. Those two
 * hand each message either to the registered listener or to the pending request callbacks, which
 * the matching response clears. The current room, role, room info, players, pusher, pending
 * callbacks and the single timeout are shared fields that API calls, SDK callbacks and
 * handler-posted runnables all touch. Without a prior login, push-URL requests carry an empty user
 * id and signals carry no name or avatar.
 */
package com.bellevik.live.modules.main.live.common.mlvb;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bellevik.live.R;
import com.bellevik.live.model.BaseDataModel;
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo;
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AudienceInfo;
import com.bellevik.live.modules.main.live.common.mlvb.commondef.LoginInfo;
import com.bellevik.live.modules.main.live.common.mlvb.commondef.MLVBCommonDef;
import com.bellevik.live.modules.main.live.common.mlvb.commondef.RoomInfo;
import com.bellevik.live.modules.main.live.common.model.msg.HSMessage;
import com.bellevik.live.net.ApiRetrofit;
import com.bellevik.live.net.HttpParam;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The live room component on top of the LiteAV player/pusher and the IM SDK.
 * <p>
 * The room is an IM group whose id is the room id; room messages are group custom messages (an
 * HSMessage as JSON: {"cmd":..,"data":{..}}). Link-mic and PK signalling goes as C2C custom
 * messages {"mlvbCmd":..,..} between the members and the room creator (whose user id is the
 * creator part of the room id); join/leave of pushers and lyric (SEI) data go to the whole group
 * the same way. Push addresses come from the app server (getPushUrl). All callbacks run on the
 * listener handler (main thread unless setListenerHandler says otherwise).
 */
public class MLVBLiveRoomImpl extends MLVBLiveRoom {

    private static final String TAG = "MLVBLiveRoomImpl";
    /**
     * createRoom and enterRoom set mSelfRoleType to one of these two roles; before either is
     * called it stays 0, which counts as not being the creator.
     */
    private static final int ROLE_CREATOR = 1;
    private static final int ROLE_AUDIENCE = 2;
    /**
     * A single timer serves both the join-anchor request and the PK request, so starting one
     * cancels the other's timeout.
     */
    private static final long LINK_MIC_TIMEOUT_MS = 30_000L;
    /** LiteAV push events used here */
    private static final int PUSH_EVT_PUSH_BEGIN = 1002;

    /**
     * Created lazily by sharedInstance and released by destroySharedInstance; both are
     * synchronized on the class.
     */
    private static MLVBLiveRoomImpl sInstance;

    private final Context mAppContext;
    /**
     * Serializes only the data part of outgoing HSMessages in toBytes; incoming data is never
     * mapped back and stays a raw JSON string.
     */
    private final Gson mGson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        // IMBase keeps a back reference to its HSMessage; it must not be serialized.
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getDeclaredClass() == HSMessage.class;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();
    /**
     * Every listener call, every callback() runnable and the request timeouts run on this handler;
     * setListenerHandler can replace it.
     */
    private Handler mListenerHandler = new Handler(Looper.getMainLooper());
    private IMLVBLiveRoomListener mListener;

    /**
     * Set by login and cleared by logout; it supplies the user id for push-URL requests, the name
     * and avatar in selfAnchorJson, and the id that isSelf compares.
     */
    private LoginInfo mSelfAccountInfo;
    /**
     * Set by createRoom and enterRoom and cleared by exitRoom; incoming group messages for any
     * other group are dropped.
     */
    private String mCurrRoomID;
    private int mSelfRoleType;
    /**
     * Set by setInfoPlay; supplies the mixed play URL that enterRoom and quitJoinAnchor fall back
     * to, and the creator id used by creatorID.
     */
    private RoomInfo mRoomInfo;
    /**
     * Exists only in this process and is cleared on exitRoom; other members never see it.
     */
    private final Map<String, Object> mCustomInfo = new HashMap<>();

    private TXLivePlayer mPlayer;
    private TXCloudVideoView mPlayView;
    /**
     * The URL and play type of the last startPlay are kept so that reStartPlay can repeat it.
     */
    private String mPlayURL;
    private int mPlayType;
    /**
     * Link-mic and PK players, keyed by user id; starting a view for a user first stops that
     * user's previous player.
     */
    private final Map<String, TXLivePlayer> mRemotePlayers = new HashMap<>();

    /**
     * Created on demand by pusher() and set to null by stopPush, so settings made on a discarded
     * pusher do not carry over to the next one.
     */
    private TXLivePusher mPusher;
    private TXCloudVideoView mPushView;
    /**
     * Comes from the server together with the push URL; it is sent in every selfAnchorJson and in
     * the creator's join response.
     */
    private String mSelfAccelerateURL;
    /**
     * Becomes true on each push-begin event and false in stopPush or stopPusher; it decides
     * whether leaving announces AnchorExit to the group.
     */
    private boolean mPushing;

    /**
     * Pending outgoing requests: each is cleared when its response signal arrives, when its send
     * fails, or when the timer fires, so at most one outcome reaches the caller.
     */
    private IMLVBLiveRoomListener.RequestJoinAnchorCallback mRequestJoinCallback;
    private IMLVBLiveRoomListener.InviteJoinAnchorCallback mInviteCallback;
    private IMLVBLiveRoomListener.RequestRoomPKCallback mRequestPKCallback;
    private AnchorInfo mPKAnchor;
    /**
     * The runnable currently posted for the timeout, kept so that cancelTimeout can remove exactly
     * it.
     */
    private Runnable mTimeoutRunnable;

    private final V2TIMSimpleMsgListener mMsgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
            // Every C2C custom message goes to onSignal, which also passes C2C room messages
            // (those without mlvbCmd) on to the room message path.
            onSignal(sender.getUserID(), new String(customData, StandardCharsets.UTF_8));
        }

        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            if (groupID == null || !groupID.equals(mCurrRoomID)) return;
            onGroupMessage(groupID, sender.getUserID(), new String(customData, StandardCharsets.UTF_8));
        }
    };

    public static synchronized MLVBLiveRoom sharedInstance(Context context) {
        // Only the application context is kept, so the singleton never holds an Activity; later
        // calls ignore their context argument.
        if (sInstance == null) sInstance = new MLVBLiveRoomImpl(context.getApplicationContext());
        return sInstance;
    }

    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            // release runs before the field is cleared, so the IM listener is removed and playback
            // and push are stopped before a new instance can register its own.
            sInstance.release();
            sInstance = null;
        }
    }

    private MLVBLiveRoomImpl(Context context) {
        mAppContext = context;
        // The IM message listener stays registered for the instance's lifetime, whether or not the
        // user is in a room.
        V2TIMManager.getInstance().addSimpleMsgListener(mMsgListener);
    }

    private void release() {
        V2TIMManager.getInstance().removeSimpleMsgListener(mMsgListener);
        stopAllPlay();
        stopPush();
        cancelTimeout();
        mListener = null;
    }

    // ------------------------------------------------------------------ login / room

    @Override
    public void login(LoginInfo info, IMLVBLiveRoomListener.LoginCallback callback) {
        // The account is stored before the IM login finishes, so it stays set even if the login
        // fails.
        mSelfAccountInfo = info;
        V2TIMManager.getInstance().login(info.userID, info.userSig, new V2TIMCallback() {
            @Override
            public void onError(int code, String msg) {
                String text = mAppContext.getString(R.string.mlvb_im_init_fail_msg, msg, code);
                TXCLog.e(TAG, text);
                callback(() -> {
                    if (mListener != null) mListener.onDebugLog(text);
                    if (callback != null) callback.onError(code, text);
                });
            }

            @Override
            public void onSuccess() {
                String text = mAppContext.getString(R.string.mlvb_login_success, info.userID, info.userName, info.sdkAppID);
                // On success the nickname and avatar are also written to the IM profile.
                setSelfProfile(info.userName, info.userAvatar);
                TXCLog.d(TAG, text);
                callback(() -> {
                    if (mListener != null) mListener.onDebugLog(text);
                    if (callback != null) callback.onSuccess();
                });
            }
        });
    }

    @Override
    public void logout() {
        // The IM session belongs to the whole app (chat); only the room state is dropped.
        mSelfAccountInfo = null;
    }

    @Override
    public void setSelfProfile(String userName, String avatarURL) {
        // The profile update is sent without a result callback, so its failure goes unreported.
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname(userName);
        info.setFaceUrl(avatarURL);
        V2TIMManager.getInstance().setSelfInfo(info, null);
    }

    /**
     * Creator side: fetch the push address (apiType 1), push (push errors are apiType 2, the first
     * push begin gives onPusherSuccess), then open the IM group (apiType 5) and report onSuccess.
     * Each later push begin (after a reconnect) reports onSuccess again.
     */
    @Override
    public void createRoom(String roomID, String roomCoverUrl, IMLVBLiveRoomListener.CreateRoomCallback callback) {
        // The role and room id are set before any network call, so signals and monitoring carry
        // the room id from the start.
        mSelfRoleType = ROLE_CREATOR;
        mCurrRoomID = roomID;
        // A JoinAnchorCallback is reused here only as a plain success/error pair for the push-URL
        // request.
        fetchPushUrl(roomID, new IMLVBLiveRoomListener.JoinAnchorCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                if (callback != null) callback.onError(1, errCode, errInfo);
            }

            @Override
            public void onSuccess() {
                startPush(new PushCallback() {
                    // begun belongs to this one PushCallback, so it resets only when createRoom
                    // runs again.
                    private boolean begun;

                    @Override
                    public void onBegin() {
                        if (callback == null) return;
                        if (begun) {
                            callback.onSuccess(roomID);
                            return;
                        }
                        begun = true;
                        callback.onPusherSuccess(roomID);
                        // The group is opened only once per createRoom; later push-begin events
                        // skip it.
                        openGroup(roomID, callback);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) callback.onError(2, code, msg);
                    }
                });
            }
        });
    }

    private void openGroup(String roomID, IMLVBLiveRoomListener.CreateRoomCallback callback) {
        // The group is an AV chat room whose id and name are both the room id.
        V2TIMManager.getInstance().createGroup(V2TIMManager.GROUP_TYPE_AVCHATROOM, roomID, roomID, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String groupID) {
                callback(() -> callback.onSuccess(roomID));
            }

            @Override
            public void onError(int code, String desc) {
                // 10021 / 10025: the group already exists (e.g. a resumed live) - join it instead.
                if (code == 10021 || code == 10025) {
                    joinGroup(roomID, new IMLVBLiveRoomListener.EnterRoomCallback() {
                        @Override
                        public void onError(int errCode, String errInfo) {
                            // joinGroup already delivers on the listener handler, so these
                            // callbacks call through directly without another hop.
                            callback.onError(5, errCode, errInfo);
                        }

                        @Override
                        public void onSuccess() {
                            callback.onSuccess(roomID);
                        }
                    });
                } else {
                    callback(() -> callback.onError(5, code, desc));
                }
            }
        });
    }

    private void joinGroup(String roomID, IMLVBLiveRoomListener.EnterRoomCallback callback) {
        // The join request is sent with an empty message.
        V2TIMManager.getInstance().joinGroup(roomID, "", new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                callback(() -> callback.onError(code, desc));
            }

            @Override
            public void onSuccess() {
                callback(callback::onSuccess);
            }
        });
    }

    @Override
    public void enterRoom(String roomID, IMLVBLiveRoomListener.EnterRoomCallback callback) {
        mSelfRoleType = ROLE_AUDIENCE;
        mCurrRoomID = roomID;
        joinGroup(roomID, new IMLVBLiveRoomListener.EnterRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                if (callback != null) callback.onError(errCode, errInfo);
            }

            @Override
            public void onSuccess() {
                // Playback starts here only when room info is known and setInfoPlay has not
                // already started a player.
                if (mPlayer == null && mRoomInfo != null) startPlay(mRoomInfo.mixedPlayURL);
                if (callback != null) callback.onSuccess();
            }
        });
    }

    @Override
    public void exitRoom(IMLVBLiveRoomListener.ExitRoomCallback callback) {
        // The room id and role are read before the state is cleared, so that the right group can
        // be dismissed or quit afterwards.
        String roomID = mCurrRoomID;
        boolean creator = mSelfRoleType == ROLE_CREATOR;
        // Only a link-mic member that is pushing announces AnchorExit; the creator dismisses the
        // whole group instead.
        if (mPushing && !creator) sendGroupSignal("AnchorExit", selfAnchorJson());
        stopAllPlay();
        stopPush();
        cancelTimeout();
        mCurrRoomID = null;
        mRoomInfo = null;
        mPKAnchor = null;
        mCustomInfo.clear();
        // Leaving while not in a room succeeds at once, without any IM call.
        if (TextUtils.isEmpty(roomID)) {
            if (callback != null) callback(callback::onSuccess);
            return;
        }
        V2TIMCallback imCallback = new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback(() -> callback.onError(code, desc));
            }

            @Override
            public void onSuccess() {
                if (callback != null) callback(callback::onSuccess);
            }
        };
        // The creator dismisses the group and ends it for everyone, while other members only quit
        // it.
        if (creator) {
            V2TIMManager.getInstance().dismissGroup(roomID, imCallback);
        } else {
            V2TIMManager.getInstance().quitGroup(roomID, imCallback);
        }
    }

    /** Only the current room is known locally. */
    @Override
    public void getRoomList(int index, int cnt, IMLVBLiveRoomListener.GetRoomListCallback callback) {
        ArrayList<RoomInfo> list = new ArrayList<>();
        // For example, index 0 with cnt 1 gives [current room], and index 1, or no room info,
        // gives an empty list.
        if (mRoomInfo != null && index == 0 && cnt > 0) list.add(mRoomInfo);
        callback(() -> callback.onSuccess(list));
    }

    @Override
    public void getRoomInfo(String roomIDList, IMLVBLiveRoomListener.GetRoomInfoCallback callback) {
        // roomIDList is matched with String.contains, so for example "room_1,room_2" finds the
        // current room "room_1".
        RoomInfo info = mRoomInfo != null && roomIDList != null && roomIDList.contains(mRoomInfo.roomID) ? mRoomInfo : null;
        callback(() -> {
            if (info != null) callback.onSuccess(info);
            else callback.onError(-1, "room not found");
        });
    }

    @Override
    public void getAudienceList(IMLVBLiveRoomListener.GetAudienceListCallback callback) {
        if (TextUtils.isEmpty(mCurrRoomID)) {
            callback(() -> callback.onError(-1, "not in a room"));
            return;
        }
        // Asks once with sequence 0 and maps only the members in that single result to
        // AudienceInfo.
        V2TIMManager.getGroupManager().getGroupMemberList(mCurrRoomID, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, 0,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        ArrayList<AudienceInfo> list = new ArrayList<>();
                        for (V2TIMGroupMemberFullInfo member : result.getMemberInfoList()) {
                            AudienceInfo info = new AudienceInfo();
                            info.userID = member.getUserID();
                            info.userName = member.getNickName();
                            info.userAvatar = member.getFaceUrl();
                            list.add(info);
                        }
                        callback(() -> callback.onSuccess(list));
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback(() -> callback.onError(code, desc));
                    }
                });
    }

    @Override
    public void getCustomInfo(IMLVBLiveRoomListener.GetCustomInfoCallback callback) {
        // The callback gets a copy, so it cannot change the stored values.
        Map<String, Object> copy = new HashMap<>(mCustomInfo);
        callback(() -> callback.onGetCustomInfo(copy));
    }

    /** SET stores obj; INC / DEC add or subtract it (as a number) from the stored number. */
    @Override
    public void setCustomInfo(MLVBCommonDef.CustomFieldOp op, String key, Object obj, IMLVBLiveRoomListener.SetCustomInfoCallback callback) {
        if (op == MLVBCommonDef.CustomFieldOp.SET) {
            mCustomInfo.put(key, obj);
        } else if (obj instanceof Number) {
            Object old = mCustomInfo.get(key);
            // The stored value is read as a double, and a missing or non-numeric value counts as
            // 0. For example, stored 3 with INC 2 gives 5.0, and a missing key with DEC 1 gives
            // -1.0.
            double base = old instanceof Number ? ((Number) old).doubleValue() : 0;
            double delta = ((Number) obj).doubleValue();
            mCustomInfo.put(key, op == MLVBCommonDef.CustomFieldOp.INC ? base + delta : base - delta);
        } else {
            // A non-number passed with INC or DEC leaves the map unchanged and only reports the
            // error.
            if (callback != null) callback(() -> callback.onError(-1, "INC/DEC needs a number"));
            return;
        }
        if (callback != null) callback(callback::onSuccess);
    }

    /** The kicked user gets onRoomDestroy. */
    @Override
    public void kickOutRoom(String userID) {
        // The receiver acts on it only when the sender equals the creator id that the receiver
        // derives itself.
        sendSignal(userID, "KickOutRoom", new JsonObject(), null);
    }

    @Override
    public void onPause() {
        // Only the main player and the pusher are paused; remote link-mic players keep running.
        if (mPlayer != null) mPlayer.pause();
        if (mPusher != null) mPusher.pausePusher();
    }

    @Override
    public void onResume() {
        if (mPlayer != null) mPlayer.resume();
        if (mPusher != null) mPusher.resumePusher();
    }

    // ------------------------------------------------------------------ play

    @Override
    public void setInfoPlay(RoomInfo info, TXCloudVideoView playView) {
        mRoomInfo = info;
        mPlayView = playView;
        // Setting new room info always restarts the main player, and a null info only clears the
        // stored room.
        if (info != null) startPlay(info.mixedPlayURL);
    }

    @Override
    public void setPlayView(TXCloudVideoView view) {
        mPlayView = view;
        if (mPlayer != null) mPlayer.setPlayerView(view);
    }

    @Override
    public void reStartPlay() {
        // Repeats the last URL and type; if nothing has been played yet, startPlay returns without
        // doing anything.
        startPlay(mPlayURL, mPlayType);
    }

    private void startPlay(String url) {
        // A URL starting with "rtmp" is played as RTMP, and any other URL as FLV.
        startPlay(url, url != null && url.startsWith("rtmp") ? TXLivePlayer.PLAY_TYPE_LIVE_RTMP : TXLivePlayer.PLAY_TYPE_LIVE_FLV);
    }

    private void startPlay(String url, int playType) {
        if (TextUtils.isEmpty(url)) return;
        // The previous player is stopped and replaced, never reused, so only one main player
        // exists.
        if (mPlayer != null) mPlayer.stopPlay(true);
        mPlayURL = url;
        mPlayType = playType;
        mPlayer = new TXLivePlayer(mAppContext);
        mPlayer.setPlayerView(mPlayView);
        mPlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                // Monitoring receives every event before the listener check, even when no listener
                // is set.
                MLVBMonitoring.INSTANCE.onPlayEvent(mCurrRoomID, "player", event, param);
                IMLVBLiveRoomListener listener = mListener;
                if (listener == null) return;
                // 2004 ends loading and starts the live; 2007 and 2103 show loading; 2003 and 2105
                // hide it; negative events and 2006 hide it and report an error.
                if (event == 2004) {
                    listener.onLiveLoading(false);
                    listener.onLiveStart();
                } else if (event == 2007 || event == 2103) {
                    listener.onLiveLoading(true);
                } else if (event == 2003 || event == 2105) {
                    listener.onLiveLoading(false);
                } else if (event < 0 || event == 2006) {
                    listener.onLiveLoading(false);
                    listener.onError(event, "[LivePlayer] play error[" + param.getString("EVT_MSG") + "]", param);
                }
            }

            @Override
            public void onNetStatus(Bundle status) {
                MLVBMonitoring.INSTANCE.onNetStatus(mCurrRoomID, "player", status);
            }
        });
        mPlayer.startPlay(url, playType);
    }

    private void stopAllPlay() {
        if (mPlayer != null) mPlayer.stopPlay(true);
        mPlayer = null;
        for (TXLivePlayer player : mRemotePlayers.values()) player.stopPlay(true);
        mRemotePlayers.clear();
    }

    /**
     * Plays one link-mic user / PK anchor. -2301 and 2006 end loading with an error, 2003 and 2105
     * end loading, 2004 is onBegin, 2007 and 2103 start loading, 2009 is ignored and anything else
     * goes to onEvent; every event also reaches monitoring.
     */
    @Override
    public void startRemoteView(AnchorInfo anchorInfo, TXCloudVideoView view, IMLVBLiveRoomListener.PlayCallback callback) {
        // callback is called without a null check, so the caller must pass one.
        if (anchorInfo == null) return;
        stopRemoteView(anchorInfo);
        TXLivePlayer player = new TXLivePlayer(mAppContext);
        player.setPlayerView(view);
        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int code, Bundle bundle) {
                TXCLog.d(TAG, String.format("小主播 event:%s param:%s", code, bundle));
                switch (code) {
                    case -2301:
                    case 2006:
                        callback.onLiveLoading(false);
                        callback.onError(code, "[LivePlayer] play error[" + bundle.getString("EVT_MSG") + "]");
                        break;
                    case 2003:
                    case 2105:
                        callback.onLiveLoading(false);
                        break;
                    case 2004:
                        callback.onBegin();
                        break;
                    case 2009:
                        break;
                    case 2007:
                    case 2103:
                        callback.onLiveLoading(true);
                        break;
                    default:
                        callback.onEvent(code, bundle);
                        break;
                }
                // Monitoring receives each event after it has been dispatched to the callback.
                MLVBMonitoring.INSTANCE.onPlayEvent(mCurrRoomID, "player", code, bundle);
            }

            @Override
            public void onNetStatus(Bundle bundle) {
                MLVBMonitoring.INSTANCE.onNetStatus(mCurrRoomID, "player", bundle);
            }
        });
        mRemotePlayers.put(anchorInfo.userID, player);
        // Remote users are always played from their accelerate URL in low-latency RTMP mode.
        player.startPlay(anchorInfo.accelerateURL, TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);
    }

    @Override
    public void stopRemoteView(AnchorInfo anchorInfo) {
        if (anchorInfo == null) return;
        TXLivePlayer player = mRemotePlayers.remove(anchorInfo.userID);
        if (player != null) player.stopPlay(true);
    }

    /** 0 fills the view (portrait), otherwise the whole picture is fitted in. */
    @Override
    public void setScreenMode(int type) {
        if (mPlayer != null) mPlayer.setRenderMode(type == 0 ? 0 : 1);
    }

    // ------------------------------------------------------------------ push

    @Override
    public void setPushView(TXCloudVideoView view) {
        mPushView = view;
    }

    @Override
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        // The camera is switched only when frontCamera is false, so the camera used depends on
        // which one the pusher is on when this is called.
        mPushView = view;
        TXLivePusher pusher = pusher();
        if (!frontCamera) pusher.switchCamera();
        pusher.startCameraPreview(view);
    }

    @Override
    public void stopLocalPreview() {
        if (mPusher != null) mPusher.stopCameraPreview(true);
    }

    @Override
    public void stopPusher() {
        // Unlike stopPush, this keeps the pusher object and its camera preview.
        if (mPusher != null) mPusher.stopPusher();
        mPushing = false;
    }

    @Override
    public void switchCamera() {
        pusher().switchCamera();
    }

    @Override
    public void muteLocalAudio(boolean mute) {
        pusher().setMute(mute);
    }

    /** Keeps pushing sound only. */
    @Override
    public void switch2AudioLive() {
        // Only the camera preview stops; the pusher, if it is running, is left pushing.
        if (mPusher != null) mPusher.stopCameraPreview(true);
    }

    @Override
    public TXBeautyManager getBeautyManager() {
        return pusher().getBeautyManager();
    }

    @Override
    public void setWatermark(Bitmap bmp, float x, float y, float width) {
        pusher().setWatermark(bmp, x, y, width);
    }

    private TXLivePusher pusher() {
        // Later calls reuse the same pusher until stopPush discards it.
        if (mPusher == null) mPusher = new TXLivePusher(mAppContext);
        return mPusher;
    }

    private interface PushCallback {
        void onBegin();

        void onError(int code, String msg);
    }

    private void fetchPushUrl(String roomID, IMLVBLiveRoomListener.JoinAnchorCallback callback) {
        HttpParam param = new HttpParam();
        param.put("roomId", roomID);
        // Without a logged-in account the server receives an empty userId.
        param.put("userId", mSelfAccountInfo != null ? mSelfAccountInfo.userID : "");
        // The request runs on an IO thread, and its result is handled on the main thread, not on
        // the listener handler.
        ApiRetrofit.getInstance().getApiServer().getPushUrl(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BaseDataModel<Map<String, String>> result) -> {
                    Map<String, String> urls = result.getData();
                    String pushURL = urls == null ? null : urls.get("pushURL");
                    // Missing data or an empty pushURL counts as an error with code -1.
                    if (TextUtils.isEmpty(pushURL)) {
                        callback.onError(-1, "no push url");
                        return;
                    }
                    // The push URL is stored for the startPush call that follows right away.
                    mPushURL = pushURL;
                    mSelfAccelerateURL = urls.get("accelerateURL");
                    callback.onSuccess();
                }, e -> callback.onError(-1, String.valueOf(e.getMessage())));
    }

    private String mPushURL;

    private void startPush(PushCallback callback) {
        TXLivePusher pusher = pusher();
        // Each call replaces the push listener, so only the latest PushCallback hears events.
        pusher.setPushListener(new ITXLivePushListener() {
            @Override
            public void onPushEvent(int event, Bundle param) {
                MLVBMonitoring.INSTANCE.onPlayEvent(mCurrRoomID, "pusher", event, param);
                // Every push-begin event, including those after a reconnect, sets mPushing and
                // calls onBegin.
                if (event == PUSH_EVT_PUSH_BEGIN) {
                    mPushing = true;
                    callback(callback::onBegin);
                } else if (event < 0 || event == 1101 || event == 1102) {
                    String msg = param != null ? param.getString("EVT_MSG") : null;
                    callback(() -> callback.onError(event, msg == null ? "push event " + event : msg));
                }
            }

            @Override
            public void onNetStatus(Bundle status) {
                MLVBMonitoring.INSTANCE.onNetStatus(mCurrRoomID, "pusher", status);
            }
        });
        if (mPushView != null) pusher.startCameraPreview(mPushView);
        // A non-zero result from startPusher is reported right away, with no push event.
        int result = pusher.startPusher(mPushURL);
        if (result != 0) callback(() -> callback.onError(result, "start push failed"));
    }

    private void stopPush() {
        if (mPusher != null) {
            mPusher.stopPusher();
            mPusher.stopCameraPreview(true);
        }
        // The pusher is discarded, so the next pusher() call builds a new one.
        mPusher = null;
        mPushing = false;
    }

    // ------------------------------------------------------------------ link mic (audience side)

    @Override
    public void requestJoinAnchor(String epithet, String reason, IMLVBLiveRoomListener.RequestJoinAnchorCallback callback) {
        mRequestJoinCallback = callback;
        JsonObject data = selfAnchorJson();
        data.addProperty("epithet", epithet);
        data.addProperty("reason", reason);
        // If the send fails, the pending callback is cleared, so a later timeout finds nothing to
        // report.
        sendSignal(creatorID(), "RequestJoinAnchor", data, (code, msg) -> {
            mRequestJoinCallback = null;
            if (callback != null) callback.onError(code, msg);
        });
        // The answer arrives as RequestJoinAnchorResponse in onSignal, which clears the callback
        // and cancels this timer.
        startTimeout(() -> {
            IMLVBLiveRoomListener.RequestJoinAnchorCallback cb = mRequestJoinCallback;
            mRequestJoinCallback = null;
            if (cb != null) cb.onTimeOut();
        });
    }

    @Override
    public void cancelJoinAnchor(IMLVBLiveRoomListener.CancelAnchorCallback callback) {
        // The pending request is dropped before sending, so a late answer or the timer no longer
        // reaches the caller.
        mRequestJoinCallback = null;
        cancelTimeout();
        sendSignal(creatorID(), "CancelJoinAnchor", selfAnchorJson(), (code, msg) -> {
            if (callback != null) callback.onError(code, msg);
        });
        // Success is reported without waiting for the send, so a failed send can still deliver
        // onError after onSuccess.
        if (callback != null) callback(callback::onSuccess);
    }

    /**
     * Starts pushing as a link-mic member; once it runs the group is told (the creator gets
     * onAnchorEnter) and, if given, the creator's low-latency stream replaces the CDN stream.
     */
    @Override
    public void joinAnchor(String accelerateURL, IMLVBLiveRoomListener.JoinAnchorCallback callback) {
        // The push URL is requested for the current room, so enterRoom must have run before this.
        fetchPushUrl(mCurrRoomID, new IMLVBLiveRoomListener.JoinAnchorCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                if (callback != null) callback.onError(errCode, errInfo);
            }

            @Override
            public void onSuccess() {
                startPush(new PushCallback() {
                    private boolean begun;

                    @Override
                    public void onBegin() {
                        // Push-begin events after a reconnect are ignored here, so AnchorEnter is
                        // sent only once.
                        if (begun) return;
                        begun = true;
                        sendGroupSignal("AnchorEnter", selfAnchorJson());
                        // Playing the creator's low-latency stream replaces the main CDN player.
                        if (!TextUtils.isEmpty(accelerateURL)) startPlay(accelerateURL, TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC);
                        if (callback != null) callback.onSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Errors before the first push begin fail the join; later errors go to the
                        // room listener with an empty Bundle.
                        if (!begun && callback != null) callback.onError(code, msg);
                        else if (mListener != null) mListener.onError(code, msg, new Bundle());
                    }
                });
            }
        });
    }

    @Override
    public void quitJoinAnchor(IMLVBLiveRoomListener.QuitAnchorCallback callback) {
        if (mPushing) sendGroupSignal("AnchorExit", selfAnchorJson());
        stopPush();
        // The mixed CDN stream comes back only when something else, such as the creator's
        // accelerate stream, is playing.
        if (mRoomInfo != null && !TextUtils.equals(mPlayURL, mRoomInfo.mixedPlayURL)) startPlay(mRoomInfo.mixedPlayURL);
        if (callback != null) callback(callback::onSuccess);
    }

    @Override
    public int responseInviteJoinAnchor(boolean agree, String reason) {
        JsonObject data = new JsonObject();
        data.addProperty("agree", agree);
        data.addProperty("reason", reason);
        // The return value is always 0, and a failed send goes unreported.
        sendSignal(creatorID(), "InviteJoinAnchorResponse", data, null);
        return 0;
    }

    // ------------------------------------------------------------------ link mic / PK (creator side)

    @Override
    public int responseJoinAnchor(String userID, boolean agree, String reason) {
        JsonObject data = new JsonObject();
        data.addProperty("agree", agree);
        data.addProperty("reason", reason);
        // The creator's accelerate URL goes with the answer, and the requester gets it in onAccept
        // for joinAnchor.
        data.addProperty("accelerateURL", mSelfAccelerateURL);
        sendSignal(userID, "RequestJoinAnchorResponse", data, null);
        return 0;
    }

    @Override
    public void kickoutJoinAnchor(String userID) {
        sendSignal(userID, "KickoutJoinAnchor", new JsonObject(), null);
    }

    @Override
    public void inviteJoinAnchor(String userID, IMLVBLiveRoomListener.InviteJoinAnchorCallback callback) {
        mInviteCallback = callback;
        // onSuccess only means the invitation was sent; the answer arrives as
        // InviteJoinAnchorResponse in onSignal.
        sendSignal(userID, "InviteJoinAnchor", selfAnchorJson(), (code, msg) -> {
            mInviteCallback = null;
            if (callback != null) callback.onError(code, msg);
        }, () -> {
            if (callback != null) callback.onSuccess();
        });
    }

    @Override
    public void cancelInviteJoinAnchor(String userID, IMLVBLiveRoomListener.CancelInviteJoinAnchorCallback callback) {
        // The pending invite is forgotten before sending, so a late answer from the user is
        // ignored.
        mInviteCallback = null;
        sendSignal(userID, "CancelInviteJoinAnchor", selfAnchorJson(), (code, msg) -> {
            if (callback != null) callback.onError(code, msg);
        }, () -> {
            if (callback != null) callback.onSuccess();
        });
    }

    @Override
    public void requestRoomPK(String userID, IMLVBLiveRoomListener.RequestRoomPKCallback callback) {
        mRequestPKCallback = callback;
        sendSignal(userID, "RequestRoomPK", selfAnchorJson(), (code, msg) -> {
            mRequestPKCallback = null;
            if (callback != null) callback.onError(code, msg);
        }, () -> {
            if (callback != null) callback.onSuccess();
        });
        // This timer replaces any pending join-request timeout, since only one timer exists.
        startTimeout(() -> {
            IMLVBLiveRoomListener.RequestRoomPKCallback cb = mRequestPKCallback;
            mRequestPKCallback = null;
            if (cb != null) cb.onTimeOut();
        });
    }

    @Override
    public int responseRoomPK(String userID, boolean agree, String reason, IMLVBLiveRoomListener.ResponseRoomPKCallback callback) {
        JsonObject data = selfAnchorJson();
        data.addProperty("agree", agree);
        data.addProperty("reason", reason);
        sendSignal(userID, "RequestRoomPKResponse", data, (code, msg) -> {
            if (callback != null) callback.onError(code, msg);
        }, () -> {
            if (agree) {
                // Only the partner's user id is known here; the other fields are empty and the
                // last flag is true.
                mPKAnchor = new AnchorInfo(userID, "", "", "", "", true);
            }
            if (callback != null) callback.onSuccess();
        });
        return 0;
    }

    @Override
    public void quitRoomPK(IMLVBLiveRoomListener.QuitRoomPKCallback callback) {
        AnchorInfo pk = mPKAnchor;
        // The partner is cleared before sending, so the local state shows no PK even if the send
        // fails.
        mPKAnchor = null;
        if (pk == null) {
            if (callback != null) callback(callback::onSuccess);
            return;
        }
        sendSignal(pk.userID, "QuitRoomPK", selfAnchorJson(), (code, msg) -> {
            if (callback != null) callback.onError(code, msg);
        }, () -> {
            if (callback != null) callback.onSuccess();
        });
    }

    // ------------------------------------------------------------------ messages

    @Override
    public void sendRoomCustomMsg(HSMessage message, IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback) {
        // Custom and text room messages go through the same group path and the same JSON format.
        sendGroup(message, callback == null ? null : callback::onError, callback == null ? null : callback::onSuccess);
    }

    @Override
    public void sendRoomTextMsg(HSMessage message, IMLVBLiveRoomListener.SendRoomTextMsgCallback callback) {
        sendGroup(message, callback == null ? null : callback::onError, callback == null ? null : callback::onSuccess);
    }

    @Override
    public void sendC2CCustomMsg(String userId, HSMessage message, IMLVBLiveRoomListener.SendC2CCustomMsgCallback callback) {
        // The payload has no mlvbCmd, so the receiving instance's onSignal passes it on as a room
        // message of its current room.
        V2TIMManager.getInstance().sendC2CCustomMessage(toBytes(message), userId,
                sent(callback == null ? null : callback::onError, callback == null ? null : callback::onSuccess));
    }

    /** Lyric data etc. for the audience (delivered as onRecvAnswerMsg). */
    @Override
    public boolean sendMessageEx(String data) {
        // Returns false only when not in a room; otherwise it returns true before the group send
        // has finished.
        if (TextUtils.isEmpty(mCurrRoomID)) return false;
        JsonObject json = new JsonObject();
        json.addProperty("message", data);
        sendGroupSignal("AnswerMsg", json);
        return true;
    }

    private void sendGroup(HSMessage message, ErrorCallback onError, Runnable onSuccess) {
        if (TextUtils.isEmpty(mCurrRoomID)) {
            if (onError != null) callback(() -> onError.onError(-1, "not in a room"));
            return;
        }
        // Room messages use normal priority, while signals in sendGroupSignal use high priority.
        V2TIMManager.getInstance().sendGroupCustomMessage(toBytes(message), mCurrRoomID, V2TIMMessage.V2TIM_PRIORITY_NORMAL,
                sent(onError, onSuccess));
    }

    private byte[] toBytes(HSMessage message) {
        JsonObject json = new JsonObject();
        // For example, cmd "gift" with a data object gives {"cmd":"gift","data":{...}} in UTF-8.
        json.addProperty("cmd", message.getCmd());
        json.add("data", mGson.toJsonTree(message.getData()));
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Group message: an MLVB notice or a room message (HSMessage with its data kept as JSON). */
    private void onGroupMessage(String groupID, String senderID, String text) {
        JsonObject json;
        try {
            // Text that does not parse, or that parses to something other than an object, is
            // logged and dropped.
            json = JsonParser.parseString(text).getAsJsonObject();
        } catch (Exception e) {
            TXCLog.e(TAG, "bad group message: " + text);
            return;
        }
        if (json.has("mlvbCmd")) {
            // MLVB notices are parsed a second time in onSignal from the original text.
            onSignal(senderID, text);
            return;
        }
        // A missing cmd or data becomes null; data is kept as its JSON text rather than mapped to
        // a class.
        HSMessage message = new HSMessage(json.has("cmd") ? json.get("cmd").getAsString() : null,
                json.has("data") ? json.get("data").toString() : null);
        callback(() -> {
            if (mListener != null) mListener.onRecvRoomCustomMsg(groupID, senderID, message);
        });
    }

    /** MLVB signalling, from a C2C or group message. */
    private void onSignal(String senderID, String text) {
        JsonObject json;
        try {
            json = JsonParser.parseString(text).getAsJsonObject();
        } catch (Exception e) {
            // Signals that do not parse are dropped without a log.
            return;
        }
        if (!json.has("mlvbCmd")) {
            // A C2C room message (sendC2CCustomMsg) goes to the room message path.
            if (json.has("cmd")) onGroupMessage(mCurrRoomID, senderID, text);
            return;
        }
        String cmd = json.get("mlvbCmd").getAsString();
        JsonObject data = json.has("data") ? json.getAsJsonObject("data") : new JsonObject();
        // Sender info is built for every command, from the sender id and whatever the data object
        // holds.
        AnchorInfo info = anchorFrom(senderID, data);
        String reason = str(data, "reason");
        // A missing agree field counts as a rejection.
        boolean agree = data.has("agree") && data.get("agree").getAsBoolean();
        // The dispatch, including changes to pending callbacks and mPKAnchor, runs on the listener
        // handler.
        callback(() -> {
            IMLVBLiveRoomListener listener = mListener;
            switch (cmd) {
                case "RequestJoinAnchor":
                    if (listener != null) listener.onRequestJoinAnchor(info, reason);
                    break;
                case "CancelJoinAnchor":
                    if (listener != null) listener.onCancelJoinAnchor(info);
                    break;
                case "RequestJoinAnchorResponse": {
                    IMLVBLiveRoomListener.RequestJoinAnchorCallback cb = mRequestJoinCallback;
                    // The callback is taken and cleared before it is invoked, so a second response
                    // or the timer cannot fire it again.
                    mRequestJoinCallback = null;
                    // This cancels the single shared timer, whichever request started it.
                    cancelTimeout();
                    if (cb != null) {
                        // The URL is an empty string when the creator sent none.
                        if (agree) cb.onAccept(str(data, "accelerateURL"));
                        else cb.onReject(reason);
                    }
                    break;
                }
                case "KickoutJoinAnchor":
                    if (listener != null) listener.onKickoutJoinAnchor();
                    break;
                case "InviteJoinAnchor":
                    if (listener != null) listener.onInviteJoinAnchor(info);
                    break;
                case "CancelInviteJoinAnchor":
                    if (listener != null) listener.onCancelInviteJoinAnchor(info);
                    break;
                case "InviteJoinAnchorResponse": {
                    IMLVBLiveRoomListener.InviteJoinAnchorCallback cb = mInviteCallback;
                    mInviteCallback = null;
                    if (cb != null) {
                        if (agree) cb.onAccept();
                        else cb.onReject(reason);
                    }
                    break;
                }
                case "RequestRoomPK":
                    if (listener != null) listener.onRequestRoomPK(info);
                    break;
                case "RequestRoomPKResponse": {
                    IMLVBLiveRoomListener.RequestRoomPKCallback cb = mRequestPKCallback;
                    mRequestPKCallback = null;
                    cancelTimeout();
                    if (cb != null) {
                        if (agree) {
                            // The partner recorded here carries the full sender info from the
                            // response.
                            mPKAnchor = info;
                            cb.onAccept(info);
                        } else {
                            cb.onReject(reason);
                        }
                    }
                    break;
                }
                case "QuitRoomPK":
                    mPKAnchor = null;
                    if (listener != null) listener.onQuitRoomPK(info);
                    break;
                case "AnchorEnter":
                    // The user's own group notices are skipped.
                    if (listener != null && !isSelf(senderID)) listener.onAnchorEnter(info);
                    break;
                case "AnchorExit":
                    if (listener != null && !isSelf(senderID)) listener.onAnchorExit(info);
                    break;
                case "AnswerMsg":
                    if (listener != null && !isSelf(senderID)) listener.onRecvAnswerMsg(str(data, "message"));
                    break;
                case "KickOutRoom":
                    // The kick is honoured only when it comes from this receiver's own idea of the
                    // creator.
                    if (listener != null && TextUtils.equals(senderID, creatorID())) listener.onRoomDestroy(mCurrRoomID);
                    break;
                default:
                    break;
            }
        });
    }

    private interface ErrorCallback {
        void onError(int code, String msg);
    }

    private void sendSignal(String userID, String cmd, JsonObject data, ErrorCallback onError) {
        sendSignal(userID, cmd, data, onError, null);
    }

    private void sendSignal(String userID, String cmd, JsonObject data, ErrorCallback onError, Runnable onSuccess) {
        // An empty target fails with -1 "no user" and sends nothing.
        if (TextUtils.isEmpty(userID)) {
            if (onError != null) callback(() -> onError.onError(-1, "no user"));
            return;
        }
        V2TIMManager.getInstance().sendC2CCustomMessage(signal(cmd, data), userID, sent(onError, onSuccess));
    }

    /** Reports the outcome of a send on the listener handler; either part may be null. */
    private V2TIMValueCallback<V2TIMMessage> sent(ErrorCallback onError, Runnable onSuccess) {
        return new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                // Both outcomes are posted through callback(), so senders receive them on the
                // listener handler.
                if (onSuccess != null) callback(onSuccess);
            }

            @Override
            public void onError(int code, String desc) {
                if (onError != null) callback(() -> onError.onError(code, desc));
            }
        };
    }

    private void sendGroupSignal(String cmd, JsonObject data) {
        // Outside a room the signal is dropped, and nobody is told of the result either way.
        if (TextUtils.isEmpty(mCurrRoomID)) return;
        V2TIMManager.getInstance().sendGroupCustomMessage(signal(cmd, data), mCurrRoomID, V2TIMMessage.V2TIM_PRIORITY_HIGH, null);
    }

    private byte[] signal(String cmd, JsonObject data) {
        JsonObject json = new JsonObject();
        json.addProperty("mlvbCmd", cmd);
        // For example, {"mlvbCmd":"AnchorEnter","roomID":"room_1","data":{...}}; onSignal does not
        // read roomID.
        json.addProperty("roomID", mCurrRoomID);
        json.add("data", data);
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    private JsonObject selfAnchorJson() {
        JsonObject data = new JsonObject();
        // Name and avatar are sent only after login, so receivers get empty strings otherwise.
        if (mSelfAccountInfo != null) {
            data.addProperty("userName", mSelfAccountInfo.userName);
            data.addProperty("userAvatar", mSelfAccountInfo.userAvatar);
        }
        // A null accelerate URL becomes JSON null, which str() on the receiving side turns into
        // "".
        data.addProperty("accelerateURL", mSelfAccelerateURL);
        data.addProperty("isAnchor", mSelfRoleType == ROLE_CREATOR);
        return data;
    }

    private AnchorInfo anchorFrom(String userID, JsonObject data) {
        return new AnchorInfo(userID, str(data, "userName"), str(data, "userAvatar"), str(data, "accelerateURL"),
                str(data, "epithet"), data.has("isAnchor") && data.get("isAnchor").getAsBoolean());
    }

    private static String str(JsonObject data, String key) {
        // A missing key or JSON null gives "".
        return data.has(key) && !data.get(key).isJsonNull() ? data.get(key).getAsString() : "";
    }

    private boolean isSelf(String userID) {
        // With no login, no sender counts as self.
        return mSelfAccountInfo != null && TextUtils.equals(mSelfAccountInfo.userID, userID);
    }

    /** The creator's user id: the room's creator, else the room id without its "room_" prefix. */
    private String creatorID() {
        if (mRoomInfo != null && !TextUtils.isEmpty(mRoomInfo.roomCreator)) return mRoomInfo.roomCreator;
        // For example, room "room_1234" gives creator "1234"; a room id without the prefix is used
        // whole, and no room gives null.
        if (mCurrRoomID != null && mCurrRoomID.startsWith("room_")) return mCurrRoomID.substring(5);
        return mCurrRoomID;
    }

    private void startTimeout(Runnable onTimeout) {
        // Only one request can be timed at a time; starting a new timer cancels the old one.
        cancelTimeout();
        mTimeoutRunnable = onTimeout;
        mListenerHandler.postDelayed(onTimeout, LINK_MIC_TIMEOUT_MS);
    }

    private void cancelTimeout() {
        if (mTimeoutRunnable != null) mListenerHandler.removeCallbacks(mTimeoutRunnable);
        mTimeoutRunnable = null;
    }

    /** Runs a callback on the listener handler. */
    private void callback(Runnable runnable) {
        // On the handler's own thread the runnable runs at once, inline, instead of after
        // already-queued work.
        if (Looper.myLooper() == mListenerHandler.getLooper()) runnable.run();
        else mListenerHandler.post(runnable);
    }

    @Override
    public void setListener(IMLVBLiveRoomListener listener) {
        mListener = listener;
    }

    @Override
    public void setListenerHandler(Handler handler) {
        // A null handler keeps the current one.
        if (handler != null) mListenerHandler = handler;
    }

    // ------------------------------------------------------------------ engine settings the app never uses:
    // the push engine here has no such feature, so they report "not applied".

    @Override
    public void onOrientationChange(boolean isLandscape) {
    }

    @Override
    public void muteAllRemoteAudio(boolean mute) {
    }

    @Override
    public void muteRemoteAudio(String userID, boolean mute) {
    }

    @Override
    public boolean enableTorch(boolean bEnable) {
        return false;
    }

    @Override
    public void setCameraMuteImage(Bitmap bmp) {
    }

    @Override
    public void setCameraMuteImage(int id) {
    }

    @Override
    public boolean setZoom(int valFill) {
        return false;
    }

    @Override
    public void setFilter(Bitmap bmp) {
    }

    @Override
    public boolean setBeautyStyle(int beautyStyle, int beautyLevel, int whitenessLevel, int ruddyLevel) {
        // The four values go to the pusher's beauty manager, creating the pusher if needed, and
        // the call always returns true.
        TXBeautyManager manager = getBeautyManager();
        manager.setBeautyStyle(beautyStyle);
        manager.setBeautyLevel(beautyLevel);
        manager.setWhitenessLevel(whitenessLevel);
        manager.setRuddyLevel(ruddyLevel);
        return true;
    }

    @Override
    public void setFilterConcentration(float concentration) {
    }

    @Override
    public void setFaceSlimLevel(int faceSlimLevel) {
    }

    @Override
    public void setNoseSlimLevel(int noseScaleLevel) {
    }

    @Override
    public void setEyeScaleLevel(int eyeScaleLevel) {
    }

    @Override
    public void setChinLevel(int chinSlimLevel) {
    }

    @Override
    public void setFaceShortLevel(int faceShortLevel) {
    }

    @Override
    public void setFaceVLevel(int faceVLevel) {
    }

    @Override
    public void setMotionTmpl(String tmplName) {
    }

    @Override
    public boolean setGreenScreenFile(String file) {
        return false;
    }

    @Override
    public boolean playBGM(String path) {
        return false;
    }

    @Override
    public void stopBGM() {
    }

    @Override
    public void pauseBGM() {
    }

    @Override
    public void resumeBGM() {
    }

    @Override
    public int getBGMDuration(String path) {
        // Always returns 0, whatever the path.
        return 0;
    }

    @Override
    public boolean setBGMPosition(int pts) {
        return false;
    }

    @Override
    public void setBGMVolume(int volume) {
    }

    @Override
    public void setMicVolumeOnMixing(int volume) {
    }

    @Override
    public void setBGMPitch(float pitch) {
    }

    @Override
    public void setBGMNofify(TXLivePusher.OnBGMNotify playStateNotify) {
    }

    @Override
    public void setVoiceChangerType(int voiceChangerType) {
    }

    @Override
    public void setReverbType(int reverbType) {
    }

    @Override
    public void startScreenCapture() {
    }

    @Override
    public void stopScreenCapture() {
    }

    @Override
    public void setExposureCompensation(float value) {
    }
}
