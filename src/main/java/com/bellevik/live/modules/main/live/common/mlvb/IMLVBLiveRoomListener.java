/*
 * Declares the events a live room reports to its single listener, plus one small callback
 * interface for each asynchronous room call. Each callback has success and error methods, and
 * where a reply from another user is awaited it also has accept, reject or timeout methods.
 * MLVBLiveRoomImpl keeps the listener given to setListener and calls these methods, most of them
 * on its listener handler.
 */
package com.bellevik.live.modules.main.live.common.mlvb;

import android.os.Bundle;

import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo;
import com.bellevik.live.modules.main.live.common.mlvb.commondef.AudienceInfo;
import com.bellevik.live.modules.main.live.common.mlvb.commondef.RoomInfo;
import com.bellevik.live.modules.main.live.common.mlvb.http.HttpResponse;
import com.bellevik.live.modules.main.live.common.model.msg.HSMessage;

import java.util.ArrayList;
import java.util.Map;

/**
 * Room events of MLVBLiveRoom and the callbacks of its asynchronous calls. Java on purpose: the
 * Kotlin implementers override the String parameters both as String and String?.
 */
public interface IMLVBLiveRoomListener {

    /**
     * MLVBLiveRoomImpl reports main-player failures here with the player event code as errCode and
     * the event Bundle. It reports failures of a link-mic push that is already running with an
     * empty Bundle.
     */
    void onError(int errCode, String errMsg, Bundle extraInfo);

    void onWarning(int warningCode, String warningMsg, Bundle extraInfo);

    /**
     * Receives the login result text, on failure as well as on success, just before the login
     * callback runs.
     */
    void onDebugLog(String log);

    /**
     * Raised when the room creator sends this user a KickOutRoom signal; roomID is the receiver's
     * current room, which is null if it has already left.
     */
    void onRoomDestroy(String roomID);

    /**
     * Fired for AnchorEnter group signals from other users, since the user's own signals are
     * skipped; anchorInfo holds the sender's id, name, avatar and accelerate URL, with empty
     * strings where a value is absent.
     */
    void onAnchorEnter(AnchorInfo anchorInfo);

    void onAnchorExit(AnchorInfo anchorInfo);

    void onAudienceEnter(AudienceInfo audienceInfo);

    void onAudienceExit(AudienceInfo audienceInfo);

    void onPusherList(HttpResponse.PusherList data);

    /** 观众申请上麦，房主收到 */
    void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason);

    /** 观众取消上麦，房主收到 */
    void onCancelJoinAnchor(AnchorInfo anchorInfo);

    /** 被主播踢下麦 */
    void onKickoutJoinAnchor();

    /** 主播邀请观众连麦 */
    void onInviteJoinAnchor(AnchorInfo anchorInfo);

    void onCancelInviteJoinAnchor(AnchorInfo anchorInfo);

    /**
     * anchorInfo describes the anchor asking for PK; answer it with responseRoomPK and its userID.
     */
    void onRequestRoomPK(AnchorInfo anchorInfo);

    /**
     * By the time this runs, the implementation has already dropped its stored PK partner.
     */
    void onQuitRoomPK(AnchorInfo anchorInfo);

    void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message);

    /**
     * message.data still holds the sender's data object as a JSON string for the receiver to
     * parse; C2C room messages also arrive here, tagged with the current room id.
     */
    void onRecvRoomCustomMsg(String roomID, String senderID, HSMessage message);

    /** 主播推送的 SEI 消息（歌词等） */
    void onRecvAnswerMsg(String message);

    /**
     * Called with true when a stream starts buffering and with false when it plays, resumes or
     * fails.
     */
    void onLiveLoading(boolean isShow);

    /**
     * Called right after onLiveLoading(false) when the main player reports event 2004.
     */
    void onLiveStart();

    interface LoginCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    /**
     * In MLVBLiveRoomImpl, apiType is 1 when fetching the push URL fails, 2 for a push error, and
     * 5 when the IM group can be neither created nor joined.
     */
    interface CreateRoomCallback {
        /** apiType: which step failed (1 create/push, 2 join IM group) */
        void onError(int apiType, int errCode, String errInfo);

        /**
         * Can run more than once: after the group is ready, and again on each later push begin.
         */
        void onSuccess(String roomID);

        /** the push stream has started */
        void onPusherSuccess(String roomID);
    }

    interface EnterRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface ExitRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface PlayCallback {
        void onBegin();

        void onError(int errCode, String errInfo);

        void onEvent(int event, Bundle param);

        void onLiveLoading(boolean isShow);
    }

    /**
     * onAccept receives the creator's accelerate URL (empty if none was sent), and onTimeOut fires
     * after 30 seconds without a reply; each request ends in at most one of these methods.
     */
    interface RequestJoinAnchorCallback {
        void onAccept(String accelerateURL);

        void onReject(String reason);

        void onTimeOut();

        void onError(int errCode, String errInfo);
    }

    interface JoinAnchorCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface QuitAnchorCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface CancelAnchorCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    /**
     * onSuccess only means the invitation was sent; onAccept or onReject follows when the invitee
     * answers, and no timeout applies.
     */
    interface InviteJoinAnchorCallback {
        void onSuccess();

        void onAccept();

        void onReject(String reason);

        void onError(int errCode, String errInfo);
    }

    interface CancelInviteJoinAnchorCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    /**
     * Works like the join request: onSuccess when the request is sent, then onAccept with the
     * answering anchor, onReject, or onTimeOut after 30 seconds.
     */
    interface RequestRoomPKCallback {
        void onSuccess();

        void onAccept(AnchorInfo anchorInfo);

        void onReject(String reason);

        void onTimeOut();

        void onError(int errCode, String errInfo);
    }

    interface ResponseRoomPKCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    /** A plain success/error callback; usable wherever a PK response callback is asked for. */
    interface VoidCallback extends ResponseRoomPKCallback {
    }

    interface QuitRoomPKCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface GetRoomInfoCallback {
        void onError(int errCode, String errInfo);

        void onSuccess(RoomInfo roomInfo);
    }

    interface GetRoomListCallback {
        void onError(int errCode, String errInfo);

        void onSuccess(ArrayList<RoomInfo> roomInfoList);
    }

    interface GetAudienceListCallback {
        void onError(int errCode, String errInfo);

        void onSuccess(ArrayList<AudienceInfo> audienceInfoList);
    }

    /**
     * Receives a copy of the local map; numbers changed by INC or DEC are stored as Double.
     */
    interface GetCustomInfoCallback {
        void onError(int errCode, String errInfo);

        void onGetCustomInfo(Map<String, Object> customInfo);
    }

    interface SetCustomInfoCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface SendRoomTextMsgCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface SendRoomCustomMsgCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface SendC2CCustomMsgCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }
}
