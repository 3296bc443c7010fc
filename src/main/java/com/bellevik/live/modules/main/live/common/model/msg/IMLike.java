package com.bellevik.live.modules.main.live.common.model.msg;

/**
 * 送花（点赞）消息：number 朵，giftImgUrl 为空时显示默认花朵图
 */
public class IMLike extends IMBase {
    private int number;
    private String giftImgUrl;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getGiftImgUrl() {
        return giftImgUrl;
    }

    public void setGiftImgUrl(String giftImgUrl) {
        this.giftImgUrl = giftImgUrl;
    }

    /**
     * 1 = 同时作为弹幕显示; read back from isBarrage(), so Kotlin can use barrageFlag as a property.
     */
    public int getBarrageFlag() {
        return isBarrage() ? 1 : 0;
    }
}
