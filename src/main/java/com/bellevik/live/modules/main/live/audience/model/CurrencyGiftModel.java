/*
 * Gift panel data: a balance of virtual currency, the list of gifts, the footer and button text,
 * and the currency exchange rate.
 */
package com.bellevik.live.modules.main.live.audience.model;

import java.util.ArrayList;

public class CurrencyGiftModel {
    /**
     * 虚拟货币数量
     */
    private long balance;

    /**
     * 通用礼物数据
     */
    private ArrayList<RoomGiftModel> giftModels;

    /**
     * 礼物文本提示信息
     */
    private GiftTextModel giftTextModel;

    /**
     * 1人民币=10光子(默认)
     */
    private int exchange = 10;

    public long getBalance() {
        return balance;
    }

    /**
     * Returns 10 unless setExchange has changed it.
     */
    public int getExchange() {
        return exchange;
    }

    public void setExchange(int exchange) {
        this.exchange = exchange;
    }

    public ArrayList<RoomGiftModel> getGiftModels() {
        return giftModels;
    }

    public GiftTextModel getGiftTextModel() {
        return giftTextModel;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setGiftModels(ArrayList<RoomGiftModel> giftModels) {
        this.giftModels = giftModels;
    }

    public void setGiftTextModel(GiftTextModel giftTextModel) {
        this.giftTextModel = giftTextModel;
    }

}
