/*
 * Payload for gift messages, describing what was given and how to draw it: description text, gift
 * id, image, colour, animation and tag URLs, and a count. isSupportGift counts a message as a gift
 * only when the description is non-empty, which IMBinding.convertGiftByBiddingUser meets by
 * setting the description.
 */
package com.bellevik.live.modules.main.live.common.model.msg;

import android.text.TextUtils;

public class IMGift extends IMBase {
    /**
     * 描述如"飞机X1"
     */
    private String giftDesc;
    /**
     * A second description text, kept apart from giftDesc and not checked by isSupportGift.
     */
    private String giftDescCopy;
    /**
     * 礼物id
     */
    private String giftType;
    /**
     * 大图url
     */
    private String giftImageUrl;
    /**
     * 小图url
     */
    private String giftSmallImageUrl;
    /**
     * 字体颜色
     */
    private String giftTextColor;
    /**
     * 礼物动画SVG路径
     */
    private String giftSVGUrl;
    /**
     * 礼物标签路径
     */
    private String giftTagUrl;
    /**
     *礼物数量
     */
    private int giftNum = 0;

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    /**
     * The accessor names drop the gift prefix, but Gson maps JSON keys to field names, so the
     * payload key is giftImageUrl and not imageUrl. The same holds for the other gift fields.
     */
    public String getImageUrl() {
        return giftImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.giftImageUrl = imageUrl;
    }

    public String getSmallImageUrl() {
        return giftSmallImageUrl;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.giftSmallImageUrl = smallImageUrl;
    }

    public String getTextColor() {
        return giftTextColor;
    }

    public void setTextColor(String textColor) {
        this.giftTextColor = textColor;
    }

    public String getDesc() {
        return giftDesc;
    }

    public void setDesc(String desc) {
        this.giftDesc = desc;
    }

    public void setDescCopy(String descCopy) {
        this.giftDescCopy = descCopy;
    }

    public String getDescCopy() {
        return giftDescCopy;
    }

    public String getSVGUrl() {
        return giftSVGUrl;
    }

    public void setSVGUrl(String svgUrl){ this.giftSVGUrl = svgUrl; }

    public String getTagUrl() {
        return giftTagUrl;
    }

    public void setTagUrl(String tagUrl) {
        this.giftTagUrl = tagUrl;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int num) {
        this.giftNum = num;
    }

    /**
     * 是否支持礼物
     */
    public boolean isSupportGift(){
        return !TextUtils.isEmpty(giftDesc);
    }
}
