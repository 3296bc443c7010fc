// Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2), whose native engine can't run on this host: only the members the app calls.
package com.tencent.imsdk.v2;


/** A message: a text, custom, image or video element, filled in by IMServer when sent. */
public class V2TIMMessage {
    public static final int V2TIM_PRIORITY_HIGH = 1;
    public static final int V2TIM_PRIORITY_NORMAL = 2;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;

    int elemType;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    V2TIMImageElem imageElem;
    V2TIMVideoElem videoElem;
    String msgID;
    String sender;
    String receiver;
    String groupID;
    String nickName;
    String faceUrl;
    int status = V2TIM_MSG_STATUS_SENDING;

    static V2TIMMessage text(String text) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIM_ELEM_TYPE_TEXT;
        m.textElem = new V2TIMTextElem(text);
        return m;
    }

    static V2TIMMessage custom(byte[] data) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIM_ELEM_TYPE_CUSTOM;
        m.customElem = new V2TIMCustomElem(data);
        return m;
    }

    static V2TIMMessage image(String path) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIM_ELEM_TYPE_IMAGE;
        m.imageElem = new V2TIMImageElem(path);
        return m;
    }

    static V2TIMMessage video(String videoPath, String snapshotPath, int duration) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIM_ELEM_TYPE_VIDEO;
        m.videoElem = new V2TIMVideoElem(videoPath, snapshotPath, duration);
        return m;
    }

    public String getMsgID() {
        return msgID;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public V2TIMVideoElem getVideoElem() {
        return videoElem;
    }

    public String getSender() {
        return sender;
    }

    /** A one-to-one message's other party, as the logged-in account sees it; null for a group message. */
    public String getUserID() {
        if (groupID != null) return null;
        return isSelf() ? receiver : sender;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelf() {
        return sender == null || sender.equals(V2TIMManager.INSTANCE.getLoginUser());
    }
}
