/*
 * Default settings for a quick lottery: time gap, daily limit and remaining count, prize count,
 * product id and name, and dialog text. It is Parcelable, and getProductModel turns its product
 * fields into a LotteryConfigModel.ProductModel so it can be used where that type is expected.
 */
package com.bellevik.live.modules.main.live.anchor.manager.lottery.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LotteryQuickDefaultConfModel implements Parcelable {
    private ArrayList<Integer> joinRuleIdList;
    private long lotteryTimeDiff;
    private int oneDayMaxLotteryNumber;
    private int prizeNum;
    private String productId;
    private String productName;
    private int todayResidueLotteryNumber;
    private String dialog;

    /**
     * The only constructor; it reads fields in writeToParcel's order, lotteryTimeDiff first and
     * dialog last, so the two must change together.
     */
    protected LotteryQuickDefaultConfModel(Parcel in) {
        lotteryTimeDiff = in.readLong();
        oneDayMaxLotteryNumber = in.readInt();
        prizeNum = in.readInt();
        productId = in.readString();
        productName = in.readString();
        todayResidueLotteryNumber = in.readInt();
        dialog = in.readString();
    }

    public static final Creator<LotteryQuickDefaultConfModel> CREATOR = new Creator<LotteryQuickDefaultConfModel>() {
        @Override
        public LotteryQuickDefaultConfModel createFromParcel(Parcel in) {
            return new LotteryQuickDefaultConfModel(in);
        }

        @Override
        public LotteryQuickDefaultConfModel[] newArray(int size) {
            return new LotteryQuickDefaultConfModel[size];
        }
    };

    public ArrayList<Integer> getJoinRuleIdList() {
        return joinRuleIdList;
    }

    public long getLotteryTimeDiff() {
        return lotteryTimeDiff;
    }

    public int getOneDayMaxLotteryNumber() {
        return oneDayMaxLotteryNumber;
    }

    public int getPrizeNum() {
        return prizeNum;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getTodayResidueLotteryNumber() {
        return todayResidueLotteryNumber;
    }

    public String getDialog() {
        return dialog;
    }

    /**
     * Builds a new ProductModel on each call with only id and name copied; productDesc and
     * productFee stay null, and isCustom on it is true when productId is "-1".
     */
    public LotteryConfigModel.ProductModel getProductModel() {
        LotteryConfigModel.ProductModel model = new LotteryConfigModel.ProductModel();
        model.setProductId(productId);
        model.setProductName(productName);
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes seven values as long, int, int, string, string, int, string; the Parcel constructor
     * depends on this exact sequence.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(lotteryTimeDiff);
        dest.writeInt(oneDayMaxLotteryNumber);
        dest.writeInt(prizeNum);
        dest.writeString(productId);
        dest.writeString(productName);
        dest.writeInt(todayResidueLotteryNumber);
        dest.writeString(dialog);
    }
}
