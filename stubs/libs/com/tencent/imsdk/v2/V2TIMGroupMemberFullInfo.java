// Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2), whose native engine can't run on this host: only the members the app calls.
package com.tencent.imsdk.v2;


public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    public static final int V2TIM_GROUP_MEMBER_FILTER_ALL = 0;

    V2TIMGroupMemberFullInfo(String userID, String nickName, String faceUrl) {
        this.userID = userID;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
    }
}
