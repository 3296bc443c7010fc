/*
 * Holds the audience-side state of one live room: identifiers, room info, client config, level
 * data, link-mic users, share data and gift data. The parts are filled through setters, and init
 * and reset put the config and room parts back to defaults. Derived checks such as isBarrage,
 * isPrivateClass and getCurrentScreenMode read through the nested room info and fall back to false
 * or -1 when a part is missing. Only lecCode, subjectCode and prepScreenMode, plus whatever the
 * base class writes, cross a Parcel.
 */
package com.bellevik.live.modules.main.live.audience.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bellevik.live.modules.main.live.common.model.LiveBaseModel;
import com.bellevik.live.utils.UserManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：直播信息储存。
 */


public class LiveAudienceModel extends LiveBaseModel implements Parcelable {
    private String subjectCode = "";
    /**
     * Starts at -1 and reset puts it back to -1. getCurrentScreenMode uses the same -1 as its
     * fallback.
     */
    private int prepScreenMode = -1;
    private RoomLevelModel roomLevelModel;//贵族信息
    private int nexLevelGap;//升级差距
    private RoomInfoModel roomModel;
    private ClientConfig clientConfig;
    private ArrayList<LinkMicUserModel> linkMicUserModels;
    /**
     * Public and not parceled. getJSONObject adds it only when it is non-zero, so 0 keeps it out
     * of the report.
     */
    public long roomSessionId = 0;
    private UserRoomInfoModel userRoomInfoModel;
    private String traceId = null;

    private ShareWriteModel shareWriteModel; //导流信息

    /**
     * Final and created once with the object, so reset keeps the same gift model and its contents.
     */
    private final CurrencyGiftModel currencyGiftModel = new CurrencyGiftModel(); //详情页礼物数据


    /**
     * Reads in the exact order writeToParcel writes: base state first, then lecCode, subjectCode
     * and prepScreenMode. Every other field stays at its default after unparceling.
     */
    protected LiveAudienceModel(Parcel in) {
        super(in);
        lecCode = in.readString();
        subjectCode = in.readString();
        prepScreenMode = in.readInt();
    }

    public static final Creator<LiveAudienceModel> CREATOR = new Creator<LiveAudienceModel>() {
        @Override
        public LiveAudienceModel createFromParcel(Parcel in) {
            return new LiveAudienceModel(in);
        }

        @Override
        public LiveAudienceModel[] newArray(int size) {
            return new LiveAudienceModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base state must be written first to match the read order in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(lecCode);
        dest.writeString(subjectCode);
        dest.writeInt(prepScreenMode);
    }

    private String lecCode;

    public LiveAudienceModel() {
    }

    public String getLecCode() {
        return lecCode;
    }

    public void setLecCode(String lecCode) {
        this.lecCode = lecCode;
    }


    public String getRoomId() {
        return getTXRoomID();
    }


    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public int getPrepScreenMode() {
        return prepScreenMode;
    }

    public void setPrepScreenMode(int prepScreenMode) {
        this.prepScreenMode = prepScreenMode;
    }

    public String getRoomCreator() {
        return getHSRoomID();
    }


    /**
     * Creates an empty ClientConfig on first access, so this getter does not return null even
     * after reset cleared the field.
     */
    public ClientConfig getClientConfig() {
        if (clientConfig == null) {
            clientConfig = new ClientConfig();
        }
        return clientConfig;
    }

    public void setClientConfig(ClientConfig clientConfig) {
        this.clientConfig = clientConfig;
    }

    public void setRoomLevelModel(RoomLevelModel roomLevelModel) {
        this.roomLevelModel = roomLevelModel;
    }

    public RoomLevelModel getRoomLevelModel() {
        return roomLevelModel;
    }

    public int getNexLevelGap() {
        return nexLevelGap;
    }

    public void setNexLevelGap(int nexLevelGap) {
        this.nexLevelGap = nexLevelGap;
    }

    public RoomInfoModel getRoomModel() {
        return roomModel;
    }

    public void setRoomModel(RoomInfoModel roomModel) {
        this.roomModel = roomModel;
    }


    public void setUserRoomInfoModel(UserRoomInfoModel userRoomInfoModel) {
        this.userRoomInfoModel = userRoomInfoModel;
    }

    public UserRoomInfoModel getUserRoomInfoModel() {
        return userRoomInfoModel;
    }

    public ShareWriteModel getShareWriteModel() {
        return shareWriteModel;
    }

    public void setShareWriteModel(ShareWriteModel shareWriteModel) {
        this.shareWriteModel = shareWriteModel;
    }

    /**
     * 上报数据
     */
    public JSONObject getJSONObject() throws JSONException {
        // room_id is always added. anchor_id and room_status are added only when room info and its
        // room are both present, and room_session_id only when it is non-zero.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("room_id", getHSRoomID());
        final RoomInfoModel roomModel = this.roomModel;
        if (roomModel != null && roomModel.getRoom() != null) {
            jsonObject.put("anchor_id", this.roomModel.getRoom().getAnchorId());
            jsonObject.put("room_status", this.roomModel.getRoom().getRoomStatus());
        }
        if (roomSessionId != 0L) {
            jsonObject.put("room_session_id", roomSessionId);
        }
        return jsonObject;
    }

    public void setLinkMicUserModels(ArrayList<LinkMicUserModel> linkMicUserModels) {
        this.linkMicUserModels = linkMicUserModels;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public CurrencyGiftModel getCurrencyGiftModel() {
        return currencyGiftModel;
    }

    /**
     * 是否在连麦等待
     */
    public boolean isWaitLinkMic() {
        // A null list gives false. Otherwise it returns true as soon as one link-mic user's id
        // equals the current user's id taken from UserManager.
        if (linkMicUserModels != null) {
            for (LinkMicUserModel model : linkMicUserModels) {
                if (model.getUserId().equals(UserManager.Companion.getManager().getUserInfo().userId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isBarrage() {
        // False when room info or its config is missing, otherwise the config's flag.
        // isChooseMusic below follows the same pattern.
        if (roomModel != null && roomModel.getConf() != null) {
            return roomModel.getConf().isBarrageFlag();
        }
        return false;
    }

    public boolean isChooseMusic() {
        if (roomModel != null && roomModel.getConf() != null) {
            return roomModel.getConf().isChooseMusicFlag();
        }
        return false;
    }

    public boolean isPrivateClass() {
        // True only when room info, its config and a room price all exist. Whether that price is
        // paid is not checked here.
        if(roomModel == null) {
            return false;
        }
        if(roomModel.getConf() == null) {
            return false;
        }
        if(roomModel.getConf().getRoomPrice() == null) {
            return false;
        }
        return true;
    }


    public ArrayList<LinkMicUserModel> getLinkMicUserModels() {
        return linkMicUserModels;
    }

    /**
     * start init
     */
    public void init() {
        // Replaces any existing config with a fresh one, dropping its previous values.
        clientConfig = new ClientConfig();
    }

    /**
     * reset
     *
     * @param lecCode 直播间Code
     * @param roomId  直播间id
     */
    public void reset(String lecCode, String roomId) {
        // Clears the per-room parts for a new room. subjectCode, link-mic users, roomSessionId,
        // traceId, share data, nexLevelGap and the gift model keep their values.
        this.lecCode = lecCode;
        prepScreenMode = -1;
        clientConfig = null;
        roomModel = null;
        super.setRoomId(roomId);
        roomLevelModel = null;
        userRoomInfoModel = null;
    }

    /**
     * 获取当前状态
     */
    public int getCurrentScreenMode() {
        // Returns the room's screen mode only when the client config reports full screen,
        // otherwise -1. The field is read directly rather than through getClientConfig, so after
        // reset the null config throws. That exception, like one from a missing room, is caught
        // and gives -1.
        try {
            if (clientConfig.isFullScreen()) {
                return getRoomModel().getRoom().getScreenMode();
            }
        } catch (Exception e) {
            return -1;
        }
        return -1;
    }
}
