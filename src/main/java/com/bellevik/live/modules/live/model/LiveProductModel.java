/*
 * Product record with an id and a type code, plus three subclasses for reward, room and link-mic
 * prices. productType starts at -1 and is never parceled. Each subclass restores its own code
 * instead: 0, 1 and 2. The base class writes only pid, and each subclass appends its int fields
 * after it, so read order must match write order. Fees are whole fen, and getRealSalesFee converts
 * them to yuan.
 */
package com.bellevik.live.modules.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * @Description： 直播订单
 */
public class LiveProductModel implements Parcelable {
    /**
     * -1 marks the base type, which is never written to a Parcel. A base object read from a Parcel
     * keeps -1.
     */
    private int productType = -1;

    /**
     * productId
     */
    private String pid;

    /**
     * Reads only pid. Subclasses call this first so the pid string is consumed before their ints.
     */
    protected LiveProductModel(Parcel in) {
        pid = in.readString();
    }

    public LiveProductModel() {
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveProductModel> CREATOR = new Creator<LiveProductModel>() {
        @Override
        public LiveProductModel createFromParcel(Parcel in) {
            return new LiveProductModel(in);
        }

        @Override
        public LiveProductModel[] newArray(int size) {
            return new LiveProductModel[size];
        }
    };

    /**
     * 打赏费用
     */
    public static class RewardPrice extends LiveProductModel implements Parcelable {
        /**
         * 售价 分
         */
        private int salesFee;

        /**
         * 小费
         */
        private int tips;

        /**
         * The only constructor, so every instance made through it gets type 0. Reads salesFee then
         * tips, after pid.
         */
        protected RewardPrice(Parcel in) {
            super(in);
            setProductType(0);
            salesFee = in.readInt();
            tips = in.readInt();
        }

        public int getSalesFee() {
            return salesFee;
        }

        public double getRealSalesFee() {
            // Computed in float, then widened to double. For example, 1999 gives about 19.99 at
            // float precision.
            return salesFee / 100.0F;
        }

        public void setSalesFee(int salesFee) {
            this.salesFee = salesFee;
        }

        public int getTips() {
            return tips;
        }

        public void setTips(int tips) {
            this.tips = tips;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(salesFee);
            dest.writeInt(tips);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Each subclass declares its own CREATOR, so unparceling through the concrete class builds
         * that subclass rather than the base.
         */
        public static final Creator<RewardPrice> CREATOR = new Creator<RewardPrice>() {
            @Override
            public RewardPrice createFromParcel(Parcel in) {
                return new RewardPrice(in);
            }

            @Override
            public RewardPrice[] newArray(int size) {
                return new RewardPrice[size];
            }
        };

    }


    /**
     * 直播间费用
     */
    public static class RoomPrice extends LiveProductModel implements Parcelable {

        /**
         * 1是可以观看，0 是不可以
         */
        private int privilege;

        /**
         * Sets type 1, then reads privilege after pid.
         */
        protected RoomPrice(Parcel in) {
            super(in);
            setProductType(1);
            privilege = in.readInt();
        }


        public int getPrivilege() {
            return privilege;
        }

        public void setPrivilege(int privilege) {
            this.privilege = privilege;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(privilege);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RoomPrice> CREATOR = new Creator<RoomPrice>() {
            @Override
            public RoomPrice createFromParcel(Parcel in) {
                return new RoomPrice(in);
            }

            @Override
            public RoomPrice[] newArray(int size) {
                return new RoomPrice[size];
            }
        };
    }


    /**
     * 连麦费用
     */
    public static class LinkMicPrice extends LiveProductModel implements Parcelable {

        /**
         * 原价 分
         */
        @SerializedName("orignalFee")
        private int originalFee;

        /**
         * 售价 分
         */
        private int salesFee;

        /**
         * 是否存在小费 1存在
         */
        private int tips;

        /**
         * A default-built link-mic price already carries type 2.
         */
        public LinkMicPrice() {
            setProductType(2);
        }

        /**
         * Reads originalFee, salesFee, then tips, matching the write order below.
         */
        protected LinkMicPrice(Parcel in) {
            super(in);
            setProductType(2);
            originalFee = in.readInt();
            salesFee = in.readInt();
            tips = in.readInt();
        }

        public int getOriginalFee() {
            return originalFee;
        }

        public void setOriginalFee(int originalFee) {
            this.originalFee = originalFee;
        }

        public int getSalesFee() {
            return salesFee;
        }

        public double getRealSalesFee() {
            return salesFee / 100.0F;
        }

        public void setSalesFee(int salesFee) {
            this.salesFee = salesFee;
        }

        public int getTips() {
            return tips;
        }

        public void setTips(int tips) {
            this.tips = tips;
        }

        /**
         * True only when tips is exactly 1; 0 or any other value gives false.
         */
        public boolean isTips() {
            return tips == 1;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The super call writes pid first, so the Parcel constructor's super(in) reads it back
            // before the ints.
            super.writeToParcel(dest, flags);
            dest.writeInt(originalFee);
            dest.writeInt(salesFee);
            dest.writeInt(tips);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<LinkMicPrice> CREATOR = new Creator<LinkMicPrice>() {
            @Override
            public LinkMicPrice createFromParcel(Parcel in) {
                return new LinkMicPrice(in);
            }

            @Override
            public LinkMicPrice[] newArray(int size) {
                return new LinkMicPrice[size];
            }
        };
    }
}
