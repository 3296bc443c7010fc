/*
 * Payload for bidding-activity messages: a phase in bizType (one of the Binding values), the
 * product, a server time, the current bidder and the winner. It is a Parcelable, and so are its
 * nested ProductModel, BiddingUserModel and WinUserModel; each reads its fields in the exact order
 * it writes them. convertGiftByBiddingUser reshapes the bidder into an IMGift whose description
 * carries the bid price.
 */
package com.bellevik.live.modules.main.live.common.model.msg;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DecimalFormat;

/**
 * 一元竞拍
 */
public class IMBinding extends IMBase implements Parcelable {

    /**
     * 活动类型
     */
    public @interface Binding{
        /**
         * The phase value bizType starts with before any phase is set.
         */
        String NONE = "none";
        String ENTER_ROOM = "enterRoom";    // 进入活动房间
        String ADD_PRICE = "addPrice";      // 出价
        String PAY_ORDER = "payOrder";      // 订单支付
        String DOWN_TIME = "downTime";      // 倒计时
        String FINISH = "finish";           // 结束
        String HEARTBEAT = "heartBeat";     // 心跳
    }

    /**
     * 活动类型
     */
    private String bizType = Binding.NONE;
    /**
     * 商品信息
     */
    private ProductModel product;
    /**
     * 服务器时间
     */
    private long systemCurrentTime;
    /**
     * 竞拍用户
     */
    private BiddingUserModel biddingUser;
    /**
     * 中奖用户
     */
    private WinUserModel winUser;


    /**
     * The only constructor declared here. It reads the five fields in the order writeToParcel
     * writes them and passes each nested type's class loader so the nested Parcelables can be
     * rebuilt.
     */
    protected IMBinding(Parcel in) {
        bizType = in.readString();
        product = in.readParcelable(ProductModel.class.getClassLoader());
        systemCurrentTime = in.readLong();
        biddingUser = in.readParcelable(BiddingUserModel.class.getClassLoader());
        winUser = in.readParcelable(WinUserModel.class.getClassLoader());
    }

    /**
     * Writes only the five fields declared in this class; the inherited IMBase fields are not part
     * of the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bizType);
        dest.writeParcelable(product, flags);
        dest.writeLong(systemCurrentTime);
        dest.writeParcelable(biddingUser, flags);
        dest.writeParcelable(winUser, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getBizType() {
        return bizType;
    }

    public ProductModel getProduct(){
        return product;
    }

    public BiddingUserModel getBiddingUser(){
        return biddingUser;
    }

    public WinUserModel getWinUser(){
        return winUser;
    }

    /**
     * 竞拍用户转换为 礼物，使用礼物消息展示聊天列表
     * @return IMGift
     */
    public IMGift convertGiftByBiddingUser(){
        // Returns null when there is no bidder, so callers must check the result.
        if(biddingUser == null){
            return null;
        }
        IMGift imGift = new IMGift();
        // Setting nickName and not userName means getUserName on the gift reaches the bidder's
        // name through its fallback.
        imGift.setNickName(biddingUser.nickName);
        imGift.setUserAvatar(biddingUser.avatar);
        imGift.setUserID(biddingUser.userId);
        // The gift id is the current time in milliseconds, written as text.
        imGift.setGiftType(String.valueOf(System.currentTimeMillis()));
        // The price is stored in hundredths. biddingPrice 1250 gives 12.5f and the text 出价¥ 12.50,
        // and 5 gives 0.05. "#0.00" always prints two decimals and at least one integer digit.
        imGift.setDesc("出价¥ " + new DecimalFormat("#0.00").format(getBiddingUser().biddingPrice / 100f));
        return imGift;
    }

    /**
     * 商品信息
     */
    public static class ProductModel implements Parcelable{
        /**
         * Of these fields only name has a getter here; the others are written and read only by the
         * parcel methods of this class.
         */
        private String productId;
        private String name;
        private String imgUrl;
        private long oneHandPrice;      // 一口价
        private long endTime;
        private long currentPrice;

        public String getName() {
            return this.name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads in the order writeToParcel writes: id, name and image URL, then the three longs.
         */
        protected ProductModel(Parcel in) {
            productId = in.readString();
            name = in.readString();
            imgUrl = in.readString();
            oneHandPrice = in.readLong();
            endTime = in.readLong();
            currentPrice = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(productId);
            dest.writeString(name);
            dest.writeString(imgUrl);
            dest.writeLong(oneHandPrice);
            dest.writeLong(endTime);
            dest.writeLong(currentPrice);
        }

        /**
         * CREATOR is the static field Android looks up to rebuild this type from a Parcel, which
         * the readParcelable calls in IMBinding depend on.
         */
        public static final Creator<ProductModel> CREATOR = new Creator<ProductModel>() {
            @Override
            public ProductModel createFromParcel(Parcel in) {
                return new ProductModel(in);
            }

            @Override
            public ProductModel[] newArray(int size) {
                return new ProductModel[size];
            }
        };
    }

    /**
     * 竞拍用户
     */
    public static class BiddingUserModel implements Parcelable{
        /**
         * Has the same four fields as WinUserModel but getters only for the price and nick name.
         * convertGiftByBiddingUser reads the fields directly, which the enclosing class may do
         * with private members of a nested class.
         */
        private String userId;
        private String nickName;
        private String avatar;
        private long biddingPrice;

        /**
         * Read order is id, nick name, avatar, price, matching writeToParcel.
         */
        protected BiddingUserModel(Parcel in) {
            userId = in.readString();
            nickName = in.readString();
            avatar = in.readString();
            biddingPrice = in.readLong();
        }

        public long getBiddingPrice() {
            return biddingPrice;
        }

        public String getNickName() {
            return nickName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userId);
            dest.writeString(nickName);
            dest.writeString(avatar);
            dest.writeLong(biddingPrice);
        }

        public static final Parcelable.Creator<BiddingUserModel> CREATOR = new Creator<BiddingUserModel>() {
            @Override
            public BiddingUserModel createFromParcel(Parcel in) {
                return new BiddingUserModel(in);
            }

            @Override
            public BiddingUserModel[] newArray(int size) {
                return new BiddingUserModel[size];
            }
        };
    }

    /**
     * 中奖用户
     */
    public static class WinUserModel implements Parcelable{
        /**
         * Same layout and parcel order as BiddingUserModel, but with getters for all four fields.
         */
        private String userId;
        private String nickName;
        private String avatar;
        private long biddingPrice;

        public String getNickName() {
            return nickName;
        }

        public long getBiddingPrice() {
            return biddingPrice;
        }

        public String getUserId() {
            return userId;
        }

        public String getAvatar() {
            return avatar;
        }

        protected WinUserModel(Parcel in) {
            userId = in.readString();
            nickName = in.readString();
            avatar = in.readString();
            biddingPrice = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userId);
            dest.writeString(nickName);
            dest.writeString(avatar);
            dest.writeLong(biddingPrice);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<WinUserModel> CREATOR = new Creator<WinUserModel>() {
            @Override
            public WinUserModel createFromParcel(Parcel in) {
                return new WinUserModel(in);
            }

            @Override
            public WinUserModel[] newArray(int size) {
                return new WinUserModel[size];
            }
        };
    }

    /**
     * Rebuilds an IMBinding from a Parcel through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<IMBinding> CREATOR = new Creator<IMBinding>() {
        @Override
        public IMBinding createFromParcel(Parcel in) {
            return new IMBinding(in);
        }

        @Override
        public IMBinding[] newArray(int size) {
            return new IMBinding[size];
        }
    };
}
