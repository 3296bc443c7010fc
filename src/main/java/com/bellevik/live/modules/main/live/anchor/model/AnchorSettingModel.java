/*
 * Holds the anchor room settings as plain fields with getters. Through IShareParam, getCoverImg
 * returns the same roomCoverImg as getRoomCoverImg, so share code and room code read one value.
 * Unset flags read false and unset strings read null.
 */
package com.bellevik.live.modules.main.live.anchor.model;

import com.bellevik.live.utils.share.IShareParam;

/**
 * 主播开播配置（getAnchorRoomSetting 返回）：房间、主播资料、直播组件登录签名与各项开关。
 * Also the share content of the anchor's room (avatar, name, cover).
 */
public class AnchorSettingModel implements IShareParam {
    private String roomId;
    private String anchorId;
    private String anchorName;
    private String anchorAvatar;
    private String anchorDesc;
    private String roomCoverImg;
    private String coursewareImg;
    private String referId;
    /** 直播组件（IM/推流）登录签名 */
    private String userSig;
    private boolean hasGoods;
    private boolean liveAuction;
    private boolean supportInviteLinkMic;

    public String getRoomId() {
        return roomId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    /**
     * This is the only mutator. Every other field can only be read through this class.
     */
    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public String getAnchorDesc() {
        return anchorDesc;
    }

    public String getRoomCoverImg() {
        return roomCoverImg;
    }

    /**
     * The share cover is roomCoverImg, not coursewareImg.
     */
    @Override
    public String getCoverImg() {
        return roomCoverImg;
    }

    public String getCoursewareImg() {
        return coursewareImg;
    }

    public String getReferId() {
        return referId;
    }

    public String getUserSig() {
        return userSig;
    }

    public boolean isHasGoods() {
        return hasGoods;
    }

    public boolean isLiveAuction() {
        return liveAuction;
    }

    public boolean isSupportInviteLinkMic() {
        return supportInviteLinkMic;
    }
}
