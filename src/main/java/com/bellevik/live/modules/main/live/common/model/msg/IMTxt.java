package com.bellevik.live.modules.main.live.common.model.msg;

/**
 * 聊天文本消息（CustomTextMsg）
 */
public class IMTxt extends IMBase {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * 1 = 同时作为弹幕显示; read back from isBarrage(), so Kotlin can use barrageFlag as a property.
     */
    public int getBarrageFlag() {
        return isBarrage() ? 1 : 0;
    }
}
