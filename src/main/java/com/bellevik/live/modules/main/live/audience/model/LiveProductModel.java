/*
 * Describes a purchasable product in a live room, identified by pid, with three nested kinds:
 * link-mic price, room price and reward price. The subclasses set productType (2, 1 and 0, with -1
 * as the base default) and add fee, tip and privilege fields. Each level parcels its own fields
 * after calling its superclass, so read and write orders must stay paired across base and
 * subclass. productType is not parceled and is set again only by subclass constructors.
 */
package com.bellevik.live.modules.main.live.audience.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class LiveProductModel implements Parcelable {


    /**
     * Reads only pid. productType keeps its initializer -1 unless a subclass constructor
     * overwrites it.
     */
    protected LiveProductModel(Parcel in) {
        pid = in.readString();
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

    public String getPid() {
        return pid;
    }

    private String pid;
    /**
     * Not written to the Parcel, so a plain LiveProductModel comes back with -1.
     */
    private int productType = -1;

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public LiveProductModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only pid. Subclasses append their fields after this call, so it must stay first.
        dest.writeString(pid);
    }


    public static class LinkMicPrice extends LiveProductModel implements Parcelable {

        private int salesFee;
        /**
         * The JSON key is spelled orignalFee and maps onto originalFee.
         */
        @SerializedName("orignalFee")
        private int originalFee;
        private int tips;

        public LinkMicPrice() {
            super();
            setProductType(2);
        }

        protected LinkMicPrice(Parcel in) {
            super(in);
            setProductType(2);
            // The order originalFee, salesFee, tips must match writeToParcel below.
            originalFee = in.readInt();
            salesFee = in.readInt();
            tips = in.readInt();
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
            // Fees are stored in hundredths, and the division happens in float before widening.
            // For example, 1990 gives about 19.9.
            return salesFee / 100.0f;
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

        public boolean isTips() {
            // Only the value 1 counts as true; 0 or any other number is false.
            if(tips == 1) {
                return true;
            }
            return false;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(originalFee);
            dest.writeInt(salesFee);
            dest.writeInt(tips);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static class RoomPrice extends LiveProductModel implements Parcelable {

        /**
         * Only privilege 1 makes isPayed true. setPrivilege changes it locally.
         */
        private int privilege;

        /**
         * Only a Parcel constructor is declared, and it sets productType 1 before reading
         * privilege.
         */
        protected RoomPrice(Parcel in) {
            super(in);
            setProductType(1);
            privilege = in.readInt();
        }

        public boolean isPayed() {
            return privilege == 1;
        }

        public void setPrivilege(int val) {
            privilege = val;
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(privilege);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }


    public static class RewardPrice extends LiveProductModel implements Parcelable {
        /**
         * Raw JSON text of the extra data. It is parceled as a string, while the parsed mExtData
         * is not.
         */
        private String extData;
        private ExtData mExtData;


        private int salesFee;
        private int tips;

        protected RewardPrice(Parcel in) {
            super(in);
            setProductType(0);
            salesFee = in.readInt();
            tips = in.readInt();
            extData = in.readString();
        }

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

        public int getSalesFee() {
            return salesFee;
        }

        public double getRealSalesFee() {
            // Same conversion as LinkMicPrice: hundredths to units through float division.
            return salesFee / 100.0f;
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


        public void setExtData(String extData) {
            this.extData = extData;
        }

        public  void setExtData(ExtData ext) {
            mExtData = ext;
        }

        public ExtData getExt() {
            // Parses extData with Gson on every call and stores the result, replacing any object
            // set through setExtData(ExtData). A null extData makes Gson return null. If parsing
            // throws, the exception is swallowed and the previously stored object is returned.
            try {
                Gson gson = new Gson();
                setExtData(gson.fromJson(extData, ExtData.class));
            }catch (Exception ignored) {

            }

            return mExtData;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(salesFee);
            dest.writeInt(tips);
            dest.writeString(extData);
        }

        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Gson target for extData. name is read from the JSON key descCopy and the others from
         * keys matching their field names. Absent keys keep the empty-string defaults.
         */
        public static class ExtData {
            @SerializedName("descCopy")
            public String name = "";
            public String imageUrl = "";
            public String smallImageUrl = "";
            public String textColor = "";
            public String desc = "";
            public String svgUrl = "";
            public String tagUrl = "";
        }
    }


}
