/*
 * Anchor action message that adds a type code and optional text, both plain get/set fields, to the
 * shared IMBase data.
 */
package com.bellevik.live.modules.main.live.common.model.msg;

/**
 * 主播动作消息：type 1 邀请进群，2 求点赞，3 邀请关注；text 为附带的文案（可为空）
 */
public class IMAnchorAction extends IMBase {
    private int type;
    private String text;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
