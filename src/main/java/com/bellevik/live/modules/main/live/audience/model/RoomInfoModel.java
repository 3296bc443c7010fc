/*
 * Holds the data for a live room: subject sign-up details, a room configuration with prices and
 * activities, follow and subscribe states, and the room itself. Sign-up state is changed locally
 * through signUp. The subject getters fall back to 0 or an empty string when no subject exists.
 * Parceling covers only conf, followed, subscribed and room, so the subject does not survive a
 * Parcel.
 */
package com.bellevik.live.modules.main.live.audience.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bellevik.live.modules.main.live.audience.model.LiveProductModel.LinkMicPrice;
import com.bellevik.live.modules.main.live.audience.model.LiveProductModel.RewardPrice;
import com.bellevik.live.modules.main.live.audience.model.LiveProductModel.RoomPrice;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间信息
 */


public class RoomInfoModel implements Parcelable {

    private Subject subject;

    private Config conf;
    private int followed;
    private int subscribed;
    private RoomModel room;


    /**
     * The read order conf, followed, subscribed, room mirrors writeToParcel. Each nested
     * parcelable is read with its own class loader.
     */
    protected RoomInfoModel(Parcel in) {
        conf = in.readParcelable(Config.class.getClassLoader());
        followed = in.readInt();
        subscribed = in.readInt();
        room = in.readParcelable(RoomModel.class.getClassLoader());
    }

    public RoomInfoModel() {

    }

    public static final Creator<RoomInfoModel> CREATOR = new Creator<RoomInfoModel>() {
        @Override
        public RoomInfoModel createFromParcel(Parcel in) {
            return new RoomInfoModel(in);
        }

        @Override
        public RoomInfoModel[] newArray(int size) {
            return new RoomInfoModel[size];
        }
    };

    public Config getConf() {
        return conf;
    }

    public boolean isFollowed() {
        // Only 1 counts as followed; setFollowed stores the raw int.
        return followed == 1;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public void setRoom(RoomModel room) {
        this.room = room;
    }

    public boolean hasSignUp() {
        return subject != null && subject.signUp;
    }

    public void signUp(boolean isCancel) {
        // Creates a Subject, with a count of 0, if none exists. It then sets signUp to the
        // opposite of isCancel and moves signUpNum by one. With a count of 5, signUp(false) gives
        // true and 6, and signUp(true) then gives false and 5. The count changes on every call,
        // whatever the earlier signUp value was.
        if (subject == null) {
            subject = new Subject();
        }
        subject.signUp = !isCancel;
        if (isCancel) {
            subject.signUpNum--;
        } else {
            subject.signUpNum++;
        }
    }

    public int getSignUpNum() {
        return subject != null ? subject.signUpNum : 0;
    }

    public String getSkuId() {
        // Falls back to an empty string only when there is no subject. A subject whose skuId is
        // null still returns null.
        return subject != null ? subject.skuId : "";
    }

    public String getSubjectCode() {
        return subject != null ? subject.subjectCode : "";
    }

    public RoomModel getRoom() {
        return room;
    }

    /**
     * Only skuName is public. The other fields are package-private and reached through the outer
     * class's accessors or getSubject.
     */
    public static class Subject {
        String subjectCode;
        String skuId;
        public String skuName;
        boolean signUp;
        int signUpNum;
    }

    public Subject getSubject() {
        return subject;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(conf, flags);
        dest.writeInt(followed);
        dest.writeInt(subscribed);
        dest.writeParcelable(room, flags);
    }

    /**
     * Room configuration holding the three price products, a reward list, activities, feature
     * flags, a greeting text and a cover URL.
     */
    public static class Config implements Parcelable {
        private LinkMicPrice linkMicPrice;
        private RoomPrice roomPrice;
        private RewardPrice rewardPrice;
        private List<RewardPrice> rewardList;
        private ArrayList<ActivitiesBean> activities;
        private boolean barrageFlag;
        private int permission;
        private boolean chooseMusicFlag;
        private String greetings;
        private String playCoverUrl;

        public Config() {

        }

        /**
         * Reads the five parceled fields in write order. barrageFlag, permission, chooseMusicFlag,
         * greetings and playCoverUrl are not parceled and come back as defaults.
         */
        protected Config(Parcel in) {
            linkMicPrice = in.readParcelable(LinkMicPrice.class.getClassLoader());
            roomPrice = in.readParcelable(RoomPrice.class.getClassLoader());
            rewardPrice = in.readParcelable(RewardPrice.class.getClassLoader());
            // createTypedArrayList returns null when a null list was written, so rewardList and
            // activities can be null after unparceling.
            rewardList = in.createTypedArrayList(RewardPrice.CREATOR);
            activities = in.createTypedArrayList(ActivitiesBean.CREATOR);
        }

        public static final Creator<Config> CREATOR = new Creator<Config>() {
            @Override
            public Config createFromParcel(Parcel in) {
                return new Config(in);
            }

            @Override
            public Config[] newArray(int size) {
                return new Config[size];
            }
        };

        public LinkMicPrice getLinkMicPrice() {
            return linkMicPrice;
        }

        public String getGreetings() {
            return greetings;
        }

        public String getPlayCoverUrl() {
            return playCoverUrl;
        }

        public void setLinkMicPrice(LinkMicPrice linkMicPrice) {
            this.linkMicPrice = linkMicPrice;
        }

        public RoomPrice getRoomPrice() {
            return roomPrice;
        }

        public void setRoomPrice(RoomPrice roomPrice) {
            this.roomPrice = roomPrice;
        }

        public RewardPrice getRewardPrice() {
            return rewardPrice;
        }

        public void setRewardPrice(RewardPrice rewardPrice) {
            this.rewardPrice = rewardPrice;
        }

        public List<RewardPrice> getRewardList() {
            return rewardList;
        }

        public void setRewardList(List<RewardPrice> rewardList) {
            this.rewardList = rewardList;
        }

        public ArrayList<ActivitiesBean> getActivities() {
            return activities;
        }

        public void setActivities(ArrayList<ActivitiesBean> activities) {
            this.activities = activities;
        }

        public boolean isBarrageFlag() {
            return barrageFlag;
        }

        public int getPermission() {
            return permission;
        }

        public boolean isChooseMusicFlag() {
            return chooseMusicFlag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(linkMicPrice, flags);
            dest.writeParcelable(roomPrice, flags);
            dest.writeParcelable(rewardPrice, flags);
            dest.writeTypedList(rewardList);
            dest.writeTypedList(activities);
        }
    }
}
