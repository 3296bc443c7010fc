// Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2), whose native engine can't run on this host: only the members the app calls.
package com.tencent.imsdk.v2;


import java.util.ArrayList;
import java.util.List;

/** Group details and members, for members of the group. */
public class V2TIMGroupManager {
    static final V2TIMGroupManager INSTANCE = new V2TIMGroupManager();

    private V2TIMGroupManager() {
    }

    /** Renames the group (a null name keeps it); only members may. */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        V2TIMManager.call(callback, () -> {
            IMServer.Group g = IMServer.memberGroup(info.getGroupID(), V2TIMManager.INSTANCE.self());
            if (info.getGroupName() != null) g.name = info.getGroupName();
        });
    }

    /** Whether new group messages notify; nothing is pushed off-line here, so only membership is checked. */
    public void setReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        V2TIMManager.call(callback, () -> {
            IMServer.memberGroup(groupID, V2TIMManager.INSTANCE.self());
        });
    }

    /** All members in one page (nextSeq is ignored). */
    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        V2TIMManager.call(callback, () -> {
            IMServer.Group g = IMServer.memberGroup(groupID, V2TIMManager.INSTANCE.self());
            V2TIMGroupMemberInfoResult result = new V2TIMGroupMemberInfoResult();
            for (String id : g.members) result.getMemberInfoList().add(IMServer.member(id));
            return result;
        });
    }

    /** The listed users that are members of the group. */
    public void getGroupMembersInfo(String groupID, List<String> memberList, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        V2TIMManager.call(callback, () -> {
            IMServer.Group g = IMServer.memberGroup(groupID, V2TIMManager.INSTANCE.self());
            List<V2TIMGroupMemberFullInfo> out = new ArrayList<>();
            for (String id : memberList) if (g.members.contains(id)) out.add(IMServer.member(id));
            return out;
        });
    }
}
