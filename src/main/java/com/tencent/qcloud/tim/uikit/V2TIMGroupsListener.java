/*
 * Fans out every group event that arrives on this listener to a list of registered
 * V2TIMGroupListener objects, so several parts of the app can observe one event stream. The single
 * shared instance is V2TIM_GROUPS_LISTENER. Callers add and remove their own listeners, and each
 * overridden callback walks the list in insertion order, passing its arguments through unchanged.
 */
package com.tencent.qcloud.tim.uikit;

import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class V2TIMGroupsListener extends V2TIMGroupListener {

    /**
     * This is the only instance, because the constructor is private.
     */
    public static final V2TIMGroupsListener V2TIM_GROUPS_LISTENER = new V2TIMGroupsListener();

    private V2TIMGroupsListener() {

    }

    /**
     * Holds listeners in registration order. The same listener may appear more than once, and it
     * is then notified once per entry.
     */
    private final List<V2TIMGroupListener> listeners = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so changes made through it alter which listeners
     * the callbacks reach.
     */
    public List<V2TIMGroupListener> getListeners() {
        return listeners;
    }

    /**
     * Appends with no duplicate or null check. A null entry would make the next dispatched event
     * throw NullPointerException.
     */
    public void addGroupListener(V2TIMGroupListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes only the first entry equal to the argument. A listener added twice stays registered
     * once, and an absent listener leaves the list unchanged.
     */
    public void removeGroupListener(V2TIMGroupListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
        // Iterates the ArrayList directly. A listener that adds or removes listeners inside this
        // callback makes the iterator throw ConcurrentModificationException. An exception from one
        // listener also stops delivery to those after it.
        for (V2TIMGroupListener listener : listeners) {
            listener.onMemberEnter(groupID, memberList);
        }

    }

    @Override
    public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
        for (V2TIMGroupListener listener : listeners) {
            listener.onMemberLeave(groupID, member);
        }

    }

    @Override
    public void onMemberInvited(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
        for (V2TIMGroupListener listener : listeners) {
            listener.onMemberInvited(groupID, opUser, memberList);
        }

    }

    @Override
    public void onMemberKicked(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
        for (V2TIMGroupListener listener : listeners) {
            listener.onMemberKicked(groupID, opUser, memberList);
        }

    }

    @Override
    public void onMemberInfoChanged(String groupID, List<V2TIMGroupMemberChangeInfo> changeInfos) {
        for (V2TIMGroupListener listener : listeners) {
            listener.onMemberInfoChanged(groupID, changeInfos);
        }

    }

    @Override
    public void onGroupCreated(String groupID) {
        for (V2TIMGroupListener listener : listeners) {
            listener.onGroupCreated(groupID);
        }

    }

    @Override
    public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
        for (V2TIMGroupListener listener : listeners) {
            listener.onGroupDismissed(groupID, opUser);
        }

    }

    @Override
    public void onGroupRecycled(String groupID, V2TIMGroupMemberInfo opUser) {
        for (V2TIMGroupListener listener : listeners) {
            listener.onGroupRecycled(groupID, opUser);
        }

    }

    @Override
    public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfos) {
        for (V2TIMGroupListener listener : listeners) {
            listener.onGroupInfoChanged(groupID, changeInfos);
        }

    }

    @Override
    public void onReceiveJoinApplication(String groupID, V2TIMGroupMemberInfo member, String opReason) {
        for (V2TIMGroupListener listener : listeners) {
            listener.onReceiveJoinApplication(groupID, member, opReason);
        }

    }

    @Override
    public void onApplicationProcessed(String groupID, V2TIMGroupMemberInfo opUser, boolean isAgreeJoin, String opReason) {
        for (V2TIMGroupListener listener : listeners) {
            listener.onApplicationProcessed(groupID, opUser, isAgreeJoin, opReason);
        }

    }

    @Override
    public void onGrantAdministrator(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
        for (V2TIMGroupListener listener : listeners) {
            listener.onGrantAdministrator(groupID, opUser, memberList);
        }

    }

    @Override
    public void onRevokeAdministrator(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
        for (V2TIMGroupListener listener : listeners) {
            listener.onRevokeAdministrator(groupID, opUser, memberList);
        }

    }

    @Override
    public void onQuitFromGroup(String groupID) {
        for (V2TIMGroupListener listener : listeners) {
            listener.onQuitFromGroup(groupID);
        }

    }

    @Override
    public void onReceiveRESTCustomData(String groupID, byte[] customData) {
        // Each listener receives the same byte array reference, so a listener that changes it
        // alters what later listeners see.
        for (V2TIMGroupListener listener : listeners) {
            listener.onReceiveRESTCustomData(groupID, customData);
        }

    }

    @Override
    public void onGroupAttributeChanged(String groupID, Map<String, String> groupAttributeMap) {
        // As in every other callback, the same map object goes to each listener in registration
        // order.
        for (V2TIMGroupListener listener : listeners) {
            listener.onGroupAttributeChanged(groupID, groupAttributeMap);
        }

    }
}
