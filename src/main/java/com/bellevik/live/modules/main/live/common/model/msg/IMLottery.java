/*
 * Message describing a lottery event: a bizType string drawn from the Lottery constants plus
 * optional payloads for the lecturer running the draw, the prize configuration and the winners.
 * The prize, winner, winner-detail and product models implement Parcelable and nest inside each
 * other, so writing a LotteryWinModel to a Parcel writes each PrizeWinUserModel, which in turn
 * writes its WinProduct. Each Parcelable pairs a Parcel constructor with writeToParcel, and the
 * two must handle the same fields in the same order with matching types. Fields that were never
 * set stay null or zero, except bizType, which starts as NONE.
 */
package com.bellevik.live.modules.main.live.common.model.msg;

import android.os.Parcel;
import android.os.Parcelable;

import com.bellevik.live.modules.main.live.anchor.manager.lottery.model.LotteryConfigModel;

import java.util.ArrayList;
import java.util.List;

public class IMLottery extends IMBase {


    /**
     * Starts as NONE so that an unset message reads "none" rather than null, which lets callers
     * compare it with equals against the Lottery constants without a null check.
     */
    private String bizType = Lottery.NONE;
    /**
     * May stay null when the message does not carry lecturer details; no default object is
     * created.
     */
    private LotteryLecturerModel lotteryLecturerModel;
    /**
     * 奖品配置
     */
    private LotteryPrizeModel lotteryPrizeModel;
    /**
     * 中奖用户
     */
    private LotteryWinModel lotteryWinModel;
    /**
     * 系统当前时间
     */
    private Long systemCurrentTime;


    /**
     * Used only as a holder of string constants: fields declared in an annotation type are
     * implicitly public static final, so they can be used as compile-time constants, for example
     * in switch cases on bizType.
     */
    public @interface Lottery {
        /**
         * 空值.
         **/
        String NONE = "none";
        /**
         * 发起抽奖.
         **/
        String LOTTERY_INITIATE = "initiate";
        /**
         * 用户参与了抽奖
         **/
        String JOIN_LOTTERY = "joinLottery";
        /**
         * 中奖名单公示.
         **/
        String LOTTERY_WINNING = "winning";
        /**
         * 抽奖取消.
         **/
        String LOTTERY_CANCEL = "cancel";
        /**
         * 抽奖结果公示提前
         */
        String LOTTERY_ADVANCE = "advance";

        /**
         * 抽奖心跳上报
         */
        String LOTTERY_HEARTBEAT = "heartbeat";

    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public LotteryLecturerModel getLotteryLecturerModel() {
        return lotteryLecturerModel;
    }

    public void setLotteryLecturerModel(LotteryLecturerModel lotteryLecturerModel) {
        this.lotteryLecturerModel = lotteryLecturerModel;
    }

    public LotteryPrizeModel getLotteryPrizeModel() {
        return lotteryPrizeModel;
    }

    public void setLotteryPrizeModel(LotteryPrizeModel lotteryPrizeModel) {
        this.lotteryPrizeModel = lotteryPrizeModel;
    }

    public LotteryWinModel getLotteryWinModel() {
        return lotteryWinModel;
    }

    public void setLotteryWinModel(LotteryWinModel lotteryWinModel) {
        this.lotteryWinModel = lotteryWinModel;
    }


    /**
     * Plain holder of the lecturer's avatar, code and name; unlike the other nested models it does
     * not implement Parcelable, so it cannot be written to a Parcel as it stands.
     */
    public static class LotteryLecturerModel {

        private String lecturerAvatar;
        private String lecturerCode;
        private String lecturerName;

        public void setLecturerAvatar(String lecturerAvatar) {
            this.lecturerAvatar = lecturerAvatar;
        }

        public void setLecturerCode(String lecturerCode) {
            this.lecturerCode = lecturerCode;
        }

        public void setLecturerName(String lecturerName) {
            this.lecturerName = lecturerName;
        }

        public String getLecturerAvatar() {
            return lecturerAvatar;
        }

        public String getLecturerCode() {
            return lecturerCode;
        }

        public String getLecturerName() {
            return lecturerName;
        }
    }

    /**
     * 抽奖配置
     */
    public static class LotteryPrizeModel implements Parcelable {

        /**
         * 抽奖标识
         */
        private long lotteryId;
        /**
         * 奖品名称
         */
        private String prizeName;
        /**
         * 总获奖数
         */
        private int prizeNum;
        /**
         * 参与抽奖开始时间
         */
        private long lotteryStartTime;
        /**
         * 参与抽奖结束时间
         */
        private long lotteryEndTime;
        /**
         * 剩余时间
         */
        private long lotteryRemainingTime;
        /**
         * 参与抽奖方式
         */
        private ArrayList<LotteryConfigModel.JoinRuleModel> joinRuleList;

        /**
         * Fields must be read in exactly the order writeToParcel writes them (long, String, int,
         * long, long, long, join rule list). Adding or reordering a field on one side only shifts
         * every later value.
         */
        protected LotteryPrizeModel(Parcel in) {
            lotteryId = in.readLong();
            prizeName = in.readString();
            prizeNum = in.readInt();
            lotteryStartTime = in.readLong();
            lotteryEndTime = in.readLong();
            lotteryRemainingTime = in.readLong();
            // writeTypedList writes a length of -1 for a null list, and createTypedArrayList then
            // returns null, so a null join rule list stays null after the round trip; otherwise
            // each element is rebuilt through JoinRuleModel.CREATOR.
            joinRuleList = in.createTypedArrayList(LotteryConfigModel.JoinRuleModel.CREATOR);
        }

        /**
         * Android looks up this field by name when unparcelling, so it must stay public, static,
         * final and named CREATOR.
         */
        public static final Creator<LotteryPrizeModel> CREATOR = new Creator<LotteryPrizeModel>() {
            @Override
            public LotteryPrizeModel createFromParcel(Parcel in) {
                return new LotteryPrizeModel(in);
            }

            @Override
            public LotteryPrizeModel[] newArray(int size) {
                return new LotteryPrizeModel[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is the reverse side of the Parcel constructor: long, String, int, three
            // longs, then the typed list.
            dest.writeLong(lotteryId);
            dest.writeString(prizeName);
            dest.writeInt(prizeNum);
            dest.writeLong(lotteryStartTime);
            dest.writeLong(lotteryEndTime);
            dest.writeLong(lotteryRemainingTime);
            // Each element must be a Parcelable JoinRuleModel; a null list is written as the -1
            // marker rather than failing.
            dest.writeTypedList(joinRuleList);
        }

        public ArrayList<LotteryConfigModel.JoinRuleModel> getJoinRuleList() {
            return joinRuleList;
        }

        public void setJoinRuleList(ArrayList<LotteryConfigModel.JoinRuleModel> joinRuleList) {
            this.joinRuleList = joinRuleList;
        }

        /**
         * Reads 0 when no prize count was set, because the field is a primitive int.
         */
        public int getPrizeNum() {
            return prizeNum;
        }

        public void setPrizeNum(int prizeNum) {
            this.prizeNum = prizeNum;
        }

        /**
         * Boxes the primitive field, so the result is never null and reads 0 when no id was set.
         */
        public Long getLotteryId() {
            return lotteryId;
        }

        /**
         * The argument is unboxed into a primitive long, so passing null throws
         * NullPointerException; the same holds for the three time setters below.
         */
        public void setLotteryId(Long lotteryId) {
            this.lotteryId = lotteryId;
        }

        public String getPrizeName() {
            return prizeName;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }


        /**
         * Boxed from a primitive long, so this is 0 rather than null when no start time was set;
         * the end and remaining time getters behave the same way.
         */
        public Long getLotteryStartTime() {
            return lotteryStartTime;
        }

        public void setLotteryStartTime(Long lotteryStartTime) {
            this.lotteryStartTime = lotteryStartTime;
        }

        public Long getLotteryEndTime() {
            return lotteryEndTime;
        }

        public void setLotteryEndTime(Long lotteryEndTime) {
            this.lotteryEndTime = lotteryEndTime;
        }

        public Long getLotteryRemainingTime() {
            return lotteryRemainingTime;
        }

        public void setLotteryRemainingTime(Long lotteryRemainingTime) {
            this.lotteryRemainingTime = lotteryRemainingTime;
        }
    }

    /**
     * 中奖信息
     */
    public static class LotteryWinModel implements Parcelable {
        /**
         * 中奖提示.
         */
        private String winTip;
        /**
         * 中奖用户列表.
         */
        private List<PrizeWinUserModel> prizeWinUserList;
        /**
         * 领取百签二维码.
         */
        private String winQrcode;

        /**
         * Reads in the order writeToParcel writes: tip, user list, QR code string. This protected
         * constructor is the only constructor, so outside the package and subclasses instances
         * come from CREATOR.
         */
        protected LotteryWinModel(Parcel in) {
            winTip = in.readString();
            // Always yields an ArrayList, or null if a null list was written, whichever List
            // implementation was set before writing.
            prizeWinUserList = in.createTypedArrayList(PrizeWinUserModel.CREATOR);
            winQrcode = in.readString();
        }

        public static final Creator<LotteryWinModel> CREATOR = new Creator<LotteryWinModel>() {
            @Override
            public LotteryWinModel createFromParcel(Parcel in) {
                return new LotteryWinModel(in);
            }

            @Override
            public LotteryWinModel[] newArray(int size) {
                return new LotteryWinModel[size];
            }
        };

        public String getWinTip() {
            return winTip;
        }

        public void setWinTip(String winTip) {
            this.winTip = winTip;
        }

        public List<PrizeWinUserModel> getPrizeWinUserList() {
            return prizeWinUserList;
        }

        public void setPrizeWinUserList(List<PrizeWinUserModel> prizeWinUserList) {
            this.prizeWinUserList = prizeWinUserList;
        }

        public String getWinQrcode() {
            return winQrcode;
        }

        public void setWinQrcode(String winQrcode) {
            this.winQrcode = winQrcode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(winTip);
            // Each winner is written through its own writeToParcel, which also writes the nested
            // WinProduct; a null list is written as the -1 marker.
            dest.writeTypedList(prizeWinUserList);
            dest.writeString(winQrcode);
        }
    }

    /**
     * 中奖详情列表
     */
    public static class PrizeWinUserModel implements Parcelable {
        /**
         * 中奖用户ID
         */
        private String userId;
        /**
         * 中奖用户名称
         */
        private String userName;
        /**
         * 中或用户头像
         */
        private String userAvatar;
        /**
         * 学号
         */
        private String studentId;
        /**
         * 奖品信息
         */
        private WinProduct winProduct;
        /**
         * 抽奖记录
         */
        private Long lotteryRecordId;

        /**
         * Leaves every field null; winProduct and lotteryRecordId have no setters in this class,
         * so they stay null on an instance built this way.
         */
        public PrizeWinUserModel() {

        }


        /**
         * Read order must match writeToParcel: four Strings, the nested WinProduct, then the
         * possibly null record id.
         */
        protected PrizeWinUserModel(Parcel in) {
            userId = in.readString();
            userName = in.readString();
            userAvatar = in.readString();
            studentId = in.readString();
            // Uses WinProduct's class loader to resolve the class name that writeParcelable
            // stored; returns null when a null product was written.
            winProduct = in.readParcelable(WinProduct.class.getClassLoader());
            // readValue returns Object, so the cast is needed; a written null comes back as null,
            // and a written Long comes back as the same value.
            lotteryRecordId = (Long) in.readValue(Long.class.getClassLoader());
        }

        public static final Creator<PrizeWinUserModel> CREATOR = new Creator<PrizeWinUserModel>() {
            @Override
            public PrizeWinUserModel createFromParcel(Parcel in) {
                return new PrizeWinUserModel(in);
            }

            @Override
            public PrizeWinUserModel[] newArray(int size) {
                return new PrizeWinUserModel[size];
            }
        };

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public WinProduct getWinProduct() {
            return winProduct;
        }

        public Long getLotteryRecordId() {
            return lotteryRecordId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * lotteryRecordId is a boxed Long written with writeValue, so a null value is kept. The
         * Parcel constructor reads it back with readValue.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(userId);
            dest.writeString(userName);
            dest.writeString(userAvatar);
            dest.writeString(studentId);
            // Writes the class name followed by the product's own fields, passing the caller's
            // flags through; a null product is written as a null marker.
            dest.writeParcelable(winProduct, flags);
            // Must stay writeValue to match the readValue in the constructor; writeLong would drop
            // the type tag and could not represent null.
            dest.writeValue(lotteryRecordId);
        }
    }

    /**
     * 奖品信息
     */
    public static class WinProduct implements Parcelable {


        /**
         * 中奖商品名称
         */
        private String prizeProductName;
        /**
         * 领取方式(2领奖码1邮寄)
         */
        private int prizeType;
        /**
         * 商品类型（1实物0虚拟商品）
         */
        private int productType;

        /**
         * Reads a String then two ints, the same order writeToParcel writes them. Both codes
         * default to 0 when absent, and for prizeType 0 is neither of the documented codes.
         */
        protected WinProduct(Parcel in) {
            prizeProductName = in.readString();
            prizeType = in.readInt();
            productType = in.readInt();
        }

        public static final Creator<WinProduct> CREATOR = new Creator<WinProduct>() {
            @Override
            public WinProduct createFromParcel(Parcel in) {
                return new WinProduct(in);
            }

            @Override
            public WinProduct[] newArray(int size) {
                return new WinProduct[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order String, int, int must match the Parcel constructor above.
            dest.writeString(prizeProductName);
            dest.writeInt(prizeType);
            dest.writeInt(productType);
        }

        public String getPrizeProductName() {
            return prizeProductName;
        }

        public int getPrizeType() {
            return prizeType;
        }

        public int getProductType() {
            return productType;
        }
    }


}
