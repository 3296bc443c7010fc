/*
 * Holds the broadcaster's state for a room on top of LiveBaseModel: server settings, a live flag,
 * local toggles, a trace id, a watermark bitmap and the anchor type. The local toggles live in one
 * LocalConfig instance, and the outer getters and setters read and write through it. Only
 * anchorType is added to what the parent writes to a Parcel, so the other fields return to their
 * defaults in an unparcelled copy.
 */
package com.bellevik.live.modules.main.live.anchor.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.bellevik.live.modules.main.live.common.model.LiveBaseModel;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveAnchorModel extends LiveBaseModel implements Parcelable {

    /**
     * Constrains int parameters annotated with AnchorType to 1 or 2 under lint checks, but the
     * anchorType field and its setter carry no such annotation.
     */
    @IntDef({AnchorType.TEACHER, AnchorType.USER})
    public @interface AnchorType {
        int TEACHER = 1; //老师主播
        int USER = 2; //普通用户主播
    }

    /**
     * Defaults are beauty, front camera and danmu on; link-mic and PK off; screenMode 0; link-mic
     * layout NONE. A recreated model starts from these values because LocalConfig is not
     * parcelled.
     */
    public static class LocalConfig {
        boolean isOpenBeauty = true;//美颜
        boolean frontCamera = true;//前置
        boolean isOpenDanmu = true;//弹幕
        int screenMode;//画面
        boolean isLinkMicIng = false;//连麦中
        boolean isCanLinkMic = false;//是否允许连麦

        boolean isCanPKLinkMic = false;//是否允许PK
        int linkMicScreenMode = LinkMicScreenModeModel.LinkMicScreenMode.NONE;//连麦布局模式
    }


    //配置
    @Nullable
    private AnchorSettingModel settingModel;

    //房间状态，0 未开播，1 开播中
    private int liveStatus = 0;

    //本地设置
    private final LocalConfig localConfig = new LocalConfig();

    private String traceId = null;//上报埋点ID

    /**
     * Defaults to 0, which matches neither TEACHER nor USER until setAnchorType or the Parcel
     * constructor assigns it.
     */
    private int anchorType;

    private Bitmap waterMark;//水印

    public LiveAnchorModel() {

    }

    /**
     * Must read in the same order writeToParcel writes: parent fields first, then anchorType last.
     */
    protected LiveAnchorModel(Parcel in) {
        super(in);
        anchorType = in.readInt();
    }

    public AnchorSettingModel getSettingModel() {
        return settingModel;
    }

    public void setSettingModel(@Nullable AnchorSettingModel settingModel) {
        this.settingModel = settingModel;
    }

    /**
     * liveStatus holds only 0 or 1 through these two setters, and isLiveIng tests for exactly 1.
     */
    public void setLiveStart() {
        liveStatus = 1;
    }

    public void setLiveEnd() {
        liveStatus = 0;
    }

    public boolean isLiveIng() {
        return liveStatus == 1;
    }


    public boolean isOpenBeauty() {
        return localConfig.isOpenBeauty;
    }

    public void setOpenBeauty(boolean openBeauty) {
        localConfig.isOpenBeauty = openBeauty;
    }

    public boolean isOpenDanmu() {
        return localConfig.isOpenDanmu;
    }

    public void setOpenDanmu(boolean openDanmu) {
        localConfig.isOpenDanmu = openDanmu;
    }

    public boolean isFrontCamera() {
        return localConfig.frontCamera;
    }

    public void setFrontCamera(boolean frontCamera) {
        localConfig.frontCamera = frontCamera;
    }

    public int getScreenMode() {
        return localConfig.screenMode;
    }

    public void setScreenMode(int screenMode) {
        localConfig.screenMode = screenMode;
    }

    public boolean isCanLinkMic() {
        return localConfig.isCanLinkMic;
    }

    public void setCanLinkMic(boolean canLinkMic) {
        localConfig.isCanLinkMic = canLinkMic;
    }

    public boolean isLinkMicIng() {
        return localConfig.isLinkMicIng;
    }

    public void setLinkMicIng(boolean ing) {
        localConfig.isLinkMicIng = ing;
    }

    public boolean isCanPKLinkMic() {
        return localConfig.isCanPKLinkMic;
    }

    public void setCanPKLinkMic(boolean canPKLinkMic) {
        localConfig.isCanPKLinkMic = canPKLinkMic;
    }

    public int linkMicScreenMode() {
        return localConfig.linkMicScreenMode;
    }

    public void setLinkMicScreenMode(int linkMicScreenMode) {
        localConfig.linkMicScreenMode = linkMicScreenMode;
    }


    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getTraceId() {
        return traceId;
    }


    public void setWaterMark(Bitmap waterMark) {
        this.waterMark = waterMark;
    }

    public Bitmap getWaterMark() {
        return waterMark;
    }

    /**
     * Returns true only for type 1; both the default 0 and USER (2) give false.
     */
    public boolean isTeacherPusher() {
        return anchorType == AnchorType.TEACHER;
    }

    public int getAnchorType() {
        return anchorType;
    }

    public void setAnchorType(int anchorType) {
        this.anchorType = anchorType;
    }

    /**
     * Builds a JSON object with room_id from the parent. It adds anchor_id only when settings are
     * present, so a model without settings yields room_id alone.
     */
    public JSONObject getJSONObject() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("room_id", getHSRoomID());
        if(settingModel != null) {
            obj.put("anchor_id", settingModel.getAnchorId());
        }
        return obj;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the parent's fields so the Parcel constructor can read it last, in the
        // same order.
        dest.writeInt(anchorType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable: createFromParcel delegates to the Parcel constructor, and newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<LiveAnchorModel> CREATOR = new Creator<LiveAnchorModel>() {
        @Override
        public LiveAnchorModel createFromParcel(Parcel in) {
            return new LiveAnchorModel(in);
        }

        @Override
        public LiveAnchorModel[] newArray(int size) {
            return new LiveAnchorModel[size];
        }
    };
}
