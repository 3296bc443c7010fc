// Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2), whose native engine can't run on this host: only the members the app calls.
package com.tencent.imsdk.v2;


/** A received or sent message; only custom messages (V2TIM_ELEM_TYPE_CUSTOM) carry a V2TIMCustomElem. */
public class V2TIMMessage {
    public static final int V2TIM_PRIORITY_HIGH = 1;
    public static final int V2TIM_PRIORITY_NORMAL = 2;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    private int elemType;
    private V2TIMCustomElem customElem;
    private String groupID;
    private String nickName;

    public int getElemType() {
        return elemType;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getNickName() {
        return nickName;
    }
}
