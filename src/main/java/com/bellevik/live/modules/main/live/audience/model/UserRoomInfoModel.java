/*
 * Bundles a user's per-room settings and lists, such as effects, replay messages, link-mic queue
 * and group entries, into nested data classes with mostly boxed fields, so an absent value stays
 * null rather than becoming 0 or false. Only a few members have accessors: the group list, the
 * courseware image and the fans-tag block, which in turn exposes the reward top list. Other fields
 * have no accessors here.
 */
package com.bellevik.live.modules.main.live.audience.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bellevik.live.model.UserProfileModel;

import java.util.ArrayList;
import java.util.List;

public class UserRoomInfoModel {
    private Boolean barrageFlag;
    private Integer checkFollowed;
    private Integer checkGZHFollow;
    private String coursewareImg;
    private String groupQrCode;
    private Integer lecState;
    /**
     * The element type is left unspecified, so callers cannot read typed entries from it without
     * casting.
     */
    private List<?> liveRoomBdGroupConfigList;
    private Boolean liveRoomServiceNotice;
    private Boolean prayFlag;
    private List<ReplayMsgListModel> replayMsgList;
    private RoomLinkMicingUsersModel roomLinkMicingUsers;
    private Boolean showRechargeButton;
    private Integer showRechargeFanstag;
    private Integer showRechargeSeconds;
    private Boolean signUpOrFollowLecturer;
    private List<UserEffectsModel> userEffects;
    private UserFanstagModel userFanstag;
    private String userRealIp;
    private ArrayList<WxGroupListModel> wxGroupList;

    /**
     * Returns the stored list itself, which may be null when no groups were set.
     */
    public ArrayList<WxGroupListModel> getWxGroupList() {
        return wxGroupList;
    }

    public String getCoursewareImg() {
        return coursewareImg;
    }

    /**
     * May return null. Callers reaching getUserRewardTopModelList through this must check it
     * first.
     */
    public UserFanstagModel getUserFanstag() {
        return userFanstag;
    }

    /**
     * Fans-tag details. Only the reward top list has a getter and setter, and the setter replaces
     * the stored list reference.
     */
    public static class UserFanstagModel {

        private Integer fanstag;
        private Integer nextTagGap;
        private Integer score;
        private List<UserProfileModel> userRewardTopModelList;

        public List<UserProfileModel> getUserRewardTopModelList() {
            return userRewardTopModelList;
        }

        public void setUserRewardTopModelList(List<UserProfileModel> userRewardTopModelList) {
            this.userRewardTopModelList = userRewardTopModelList;
        }

    }

    /**
     * One user effect record, whose start and end are boxed Longs. getImageUrl is its only
     * accessor.
     */
    public static class UserEffectsModel {

        private String effectsCode;
        private String effectsName;
        private Integer effectsType;
        private Long end;
        private Integer forceType;
        private Integer id;
        private String imageUrl;
        private Integer residueTime;
        private Long start;
        private Integer useTime;
        private String userId;

        public String getImageUrl() {
            return imageUrl;
        }

    }


    /**
     * Link-mic state: whether the current user is queued, plus the queued users. No accessors are
     * defined, so this class has no getters to read these values.
     */
    public static class RoomLinkMicingUsersModel {

        private Boolean currInQueue;
        private List<ModelQueueModel> modelQueue;


        public static class ModelQueueModel {

            private Integer age;
            private String avatar;
            private String city;
            private String country;
            private Integer follow;
            private Integer gender;
            private Integer likeCount;
            private String name;
            private String nickname;
            private String province;
            private Integer timestamp;
            private String userId;

        }
    }

    /**
     * One replayed room message, with the event name, payload text and an offset in the room
     * timeline. It has no accessors.
     */
    public static class ReplayMsgListModel {

        private Integer id;
        private String msgData;
        private String msgEvent;
        private String roomId;
        private Integer timeOffset;

    }

    /**
     * Group entry with read-only getters. Its writeToParcel body is empty.
     */
    public static class WxGroupListModel implements Parcelable {

        private String code;
        private String groupAvatar;
        private String groupDesc;
        private String groupName;
        private Integer groupType;
        private String messageType;

        public String getGroupName() {
            return groupName;
        }

        public String getCode() {
            return code;
        }

        public String getGroupAvatar() {
            return groupAvatar;
        }

        public String getGroupDesc() {
            return groupDesc;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }
}
