/*
 * Describes one gift: its texts, image, privilege flag, product and charge codes, price, sort
 * weight and a count. Apart from number, the fields are read-only here and travel through a Parcel
 * in one fixed order.
 */
package com.bellevik.live.modules.main.live.audience.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 礼物信息
 */
public class RoomGiftModel implements Parcelable {
    //礼物描述
    private String desc = "";
    private String descCopy = "";
    //礼物图片
    private String img = "";
    //是否特权礼物
    private boolean isPrivilegeGift;
    //商品pid
    private String pid;
    //财务编码
    private String pidForCharge;
    //售价
    private long salesFee;
    //排序
    private String sortWeight;
    /**
     * The only settable field. It is not parceled, so it comes back as 0 after unparceling.
     */
    private int number;

    /**
     * Reads fields in the same order writeToParcel writes them, so changing one side requires
     * changing the other.
     */
    protected RoomGiftModel(Parcel in) {
        desc = in.readString();
        descCopy = in.readString();
        img = in.readString();
        // The boolean travels as a byte, and any non-zero byte reads back as true.
        isPrivilegeGift = in.readByte() != 0;
        pid = in.readString();
        pidForCharge = in.readString();
        salesFee = in.readLong();
        sortWeight = in.readString();
    }

    public static final Creator<RoomGiftModel> CREATOR = new Creator<RoomGiftModel>() {
        @Override
        public RoomGiftModel createFromParcel(Parcel in) {
            return new RoomGiftModel(in);
        }

        @Override
        public RoomGiftModel[] newArray(int size) {
            return new RoomGiftModel[size];
        }
    };

    public String getDesc() {
        return desc;
    }

    public String getDescCopy() {
        return descCopy;
    }

    public String getImg() {
        return img;
    }

    public boolean isPrivilegeGift() {
        return isPrivilegeGift;
    }

    public String getPid() {
        return pid;
    }

    public String getPidForCharge() {
        return pidForCharge;
    }

    public long getSalesFee() {
        return salesFee;
    }

    public String getSortWeight() {
        return sortWeight;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(desc);
        dest.writeString(descCopy);
        dest.writeString(img);
        // Writes 1 for true and 0 for false, matching the non-zero check on read.
        dest.writeByte((byte) (isPrivilegeGift ? 1 : 0));
        dest.writeString(pid);
        dest.writeString(pidForCharge);
        dest.writeLong(salesFee);
        dest.writeString(sortWeight);
    }
}
