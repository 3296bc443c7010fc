/*
 * Same shape as IMSysTxt: one text field, null after the empty constructor and set by the other
 * one.
 */
package com.bellevik.live.modules.main.live.common.model.msg;

/**
 * 聊天区提示消息（如安全提示），清屏时保留
 */
public class IMTips extends IMBase {
    private String text;

    public IMTips() {
    }

    public IMTips(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
