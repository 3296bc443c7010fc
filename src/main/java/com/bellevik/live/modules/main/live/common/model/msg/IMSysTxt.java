/*
 * Carries one text field; the no-argument constructor leaves it null, and the other constructor
 * sets it at creation.
 */
package com.bellevik.live.modules.main.live.common.model.msg;

/**
 * 系统文本消息（如课程内容介绍），text 可含 html
 */
public class IMSysTxt extends IMBase {
    private String text;

    public IMSysTxt() {
    }

    public IMSysTxt(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
