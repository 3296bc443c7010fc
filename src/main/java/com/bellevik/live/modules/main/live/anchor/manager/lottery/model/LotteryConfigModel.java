/*
 * Lottery setup data: countdown choices, join rules, prize count bounds and a product list. Only
 * productList can be set through this class; the other fields have getters only. ProductModel and
 * JoinRuleModel are Parcelable so single entries can move through Android Parcels, while the outer
 * class and CountDownModel are not.
 */
package com.bellevik.live.modules.main.live.anchor.manager.lottery.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LotteryConfigModel {

    private ArrayList<CountDownModel> countDownMinuteList;
    private ArrayList<JoinRuleModel> joinRuleList;
    /**
     * Prize count bounds, read-only here and 0 when not filled.
     */
    private int prizeMaxNum;
    private int prizeMinNum;
    private ArrayList<ProductModel> productList;

    public ArrayList<CountDownModel> getCountDownMinuteList() {
        return countDownMinuteList;
    }

    public ArrayList<JoinRuleModel> getJoinRuleList() {
        return joinRuleList;
    }

    public int getPrizeMaxNum() {
        return prizeMaxNum;
    }

    public int getPrizeMinNum() {
        return prizeMinNum;
    }

    public void setProductList(ArrayList<ProductModel> productList) {
        this.productList = productList;
    }

    public ArrayList<ProductModel> getProductList() {
        return productList;
    }

    /**
     * One countdown choice, read through getDesc and getValue; id has no getter.
     */
    public static class CountDownModel {
        private String desc = "";
        private int id = 0;
        private long value = 0L;

        public long getValue() {
            return value;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * One prize product, Parcelable so it can be passed between components. All four fields are
     * Strings, and productFee has a getter only.
     */
    public static class ProductModel implements Parcelable {
        /**
         * Reads fields in the exact order writeToParcel writes them (desc, fee, id, name);
         * reordering either side shifts values into the wrong fields.
         */
        protected ProductModel(Parcel in) {
            productDesc = in.readString();
            productFee = in.readString();
            productId = in.readString();
            productName = in.readString();
        }

        /**
         * Android's unparceling hook; it must be a public static field named CREATOR.
         */
        public final static Creator<ProductModel> CREATOR = new Creator<ProductModel>() {
            @Override
            public ProductModel createFromParcel(Parcel in) {
                return new ProductModel(in);
            }

            @Override
            public ProductModel[] newArray(int size) {
                return new ProductModel[size];
            }
        };

        /**
         * No-arg constructor for building a product in code, as getProductModel in the quick
         * default config does.
         */
        public ProductModel() {

        }

        private String productDesc;
        private String productFee;
        private String productId;
        private String productName;

        public void setProductDesc(String productDesc) {
            this.productDesc = productDesc;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public String getProductFee() {
            return productFee;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductName() {
            return productName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(productDesc);
            dest.writeString(productFee);
            dest.writeString(productId);
            dest.writeString(productName);

        }

        /**
         * True only for id "-1": a productId of "-1" returns true, while "5" or null returns
         * false, since equals is called on the literal.
         */
        public boolean isCustom() {
            return "-1".equals(productId);
        }
    }

    /**
     * One join rule with id and name, Parcelable like ProductModel.
     */
    public static class JoinRuleModel implements Parcelable {
        private int ruleId;
        private String ruleName;

        public JoinRuleModel() {

        }

        /**
         * Reads ruleId as an int, then ruleName as a string, matching the order in writeToParcel.
         */
        protected JoinRuleModel(Parcel in) {
            ruleId = in.readInt();
            ruleName = in.readString();
        }

        public final static Creator<JoinRuleModel> CREATOR = new Creator<JoinRuleModel>() {
            @Override
            public JoinRuleModel createFromParcel(Parcel in) {
                return new JoinRuleModel(in);
            }

            @Override
            public JoinRuleModel[] newArray(int size) {
                return new JoinRuleModel[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ruleId);
            dest.writeString(ruleName);
        }

        public String getRuleName() {
            return ruleName;
        }

        public int getRuleId() {
            return ruleId;
        }
    }
}
