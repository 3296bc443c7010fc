/*
 * Bundles a live room's pricing config, the viewer's follow and subscribe flags, and the room
 * itself, and carries them between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor handle conf, followed, subscribed and room in that same order, and the two
 * nested objects use their own parcel code. subscribeCourse changes this object and its RoomModel
 * together, so the subscribe flag and the room's subscriber count move in step.
 */
package com.bellevik.live.modules.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RoomInfoModel implements Parcelable{

    private Config conf;
    /**
     * Kept as a raw int, and isFollowed treats only the value 1 as true, so 0 or any other number
     * means not followed.
     */
    private int followed;
    private int subscribed;
    private RoomModel room;

    public RoomInfoModel() {
    }

    /**
     * Must read in the order writeToParcel writes. Each nested readParcelable gets its type's
     * class loader so the app's classes can be found, and a null written for conf or room reads
     * back as null.
     */
    protected RoomInfoModel(Parcel in) {
        conf = in.readParcelable(Config.class.getClassLoader());
        followed = in.readInt();
        subscribed = in.readInt();
        room = in.readParcelable(RoomModel.class.getClassLoader());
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
        return followed == 1;
    }

    /**
     * Takes the raw int, so pass 1 to make isFollowed return true.
     */
    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public void setRoom(RoomModel room) {
        this.room = room;
    }

    public boolean isSubscribed() {
        return subscribed == 1;
    }

    /** 已订阅课程 */
    public void subscribeCourse(){
        // Setting the flag to 1 makes isSubscribed return true from now on.
        this.subscribed = 1;
        // Without a room only the flag changes; with one, the count rises by one, so subCnt 5
        // becomes 6.
        if (room != null)
            room.setSubCnt(room.getSubCnt() + 1);
    }

    public RoomModel getRoom() {
        return room;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Price settings for the room, parceled as link-mic price, room price, reward price and then
     * the reward list.
     */
    public static class Config implements Parcelable{
        private LiveProductModel.LinkMicPrice linkMicPrice;
        private LiveProductModel.RoomPrice roomPrice;
        private LiveProductModel.RewardPrice rewardPrice;
        private List<LiveProductModel.RewardPrice> rewardList;

        public Config() {
        }

        protected Config(Parcel in) {
            linkMicPrice = in.readParcelable(LiveProductModel.LinkMicPrice.class.getClassLoader());
            roomPrice = in.readParcelable(LiveProductModel.RoomPrice.class.getClassLoader());
            rewardPrice = in.readParcelable(LiveProductModel.RewardPrice.class.getClassLoader());
            // Pairs with writeTypedList: no per-item class name is written, so RewardPrice.CREATOR
            // rebuilds each element, and a null list comes back as null.
            rewardList = in.createTypedArrayList(LiveProductModel.RewardPrice.CREATOR);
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

        public LiveProductModel.LinkMicPrice getLinkMicPrice() {
            return linkMicPrice;
        }

        public void setLinkMicPrice(LiveProductModel.LinkMicPrice linkMicPrice) {
            this.linkMicPrice = linkMicPrice;
        }

        public LiveProductModel.RoomPrice getRoomPrice() {
            return roomPrice;
        }

        public void setRoomPrice(LiveProductModel.RoomPrice roomPrice) {
            this.roomPrice = roomPrice;
        }

        public LiveProductModel.RewardPrice getRewardPrice() {
            return rewardPrice;
        }

        public void setRewardPrice(LiveProductModel.RewardPrice rewardPrice) {
            this.rewardPrice = rewardPrice;
        }

        public List<LiveProductModel.RewardPrice> getRewardList() {
            return rewardList;
        }

        public void setRewardList(List<LiveProductModel.RewardPrice> rewardList) {
            this.rewardList = rewardList;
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
        }
    }

    /**
     * The order here must match the Parcel constructor exactly, or every later field is read from
     * the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(conf, flags);
        dest.writeInt(followed);
        dest.writeInt(subscribed);
        dest.writeParcelable(room, flags);
    }
}
