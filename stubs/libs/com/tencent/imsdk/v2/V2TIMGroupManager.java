// Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2), whose native engine can't run on this host: only the members the app calls.
package com.tencent.imsdk.v2;


import java.util.List;

/** Group management; every request needs the IM server, so each fails with V2TIMManager.ERR_NOT_AVAILABLE. */
public class V2TIMGroupManager {
    static final V2TIMGroupManager INSTANCE = new V2TIMGroupManager();

    private V2TIMGroupManager() {
    }

    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        V2TIMManager.fail(callback);
    }

    public void setReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        V2TIMManager.fail(callback);
    }

    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        V2TIMManager.fail(callback);
    }

    public void getGroupMembersInfo(String groupID, List<String> memberList, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        V2TIMManager.fail(callback);
    }
}
