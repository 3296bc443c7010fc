// Stand-in for the Tencent IM service behind the IM SDK v2 (com.tencent.imsdk.v2): the in-process IM backend.
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The IM backend within this JVM: accounts, groups, each account's conversations with their messages and
 * unread counts, and the files of the pictures and videos sent (copied into a folder of its own). V2TIMManager
 * is the client of the one account logged in here; what reaches that account is handed to its listeners on the
 * main looper. The public methods stand for the IM service's server-side
 * REST API (account import, group creation and membership, sending as an account), which the app's server
 * replacement calls.
 */
public final class IMServer {
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_PERMISSION_DENIED = 10007;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_GROUP_ID_IN_USE = 10021;
    static final int ERR_INVALID_USER = 20003;

    static final class Account {
        String nickName, faceUrl;
    }

    static final class Group {
        String id, type, name, owner, faceUrl;
        final Set<String> members = new LinkedHashSet<>();
    }

    static final class Conv {
        final int type;
        final String peer;
        final List<V2TIMMessage> messages = new ArrayList<>();
        int unread;

        Conv(int type, String peer) {
            this.type = type;
            this.peer = peer;
        }
    }

    /** An IM error, as code and description for a callback's onError. */
    static final class IMError extends RuntimeException {
        final int code;

        IMError(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    static final Map<String, Account> accounts = new HashMap<>();
    static final Map<String, Group> groups = new LinkedHashMap<>();
    /** Account id to its conversations, keyed "c2c_<peer>" / "group_<groupID>", most recent last. */
    static final Map<String, LinkedHashMap<String, Conv>> convs = new HashMap<>();
    private static long nextMsgId = 1;
    private static File files;

    private IMServer() {
    }

    // --- the REST side

    /** Creates the account or updates its profile; a null name or face keeps the current one. */
    public static synchronized void importAccount(String userID, String nickName, String faceUrl) {
        Account a = accounts.computeIfAbsent(userID, k -> new Account());
        if (nickName != null) a.nickName = nickName;
        if (faceUrl != null) a.faceUrl = faceUrl;
    }

    /** Creates a group owned by owner (who becomes its first member); false when the id is taken. */
    public static synchronized boolean createGroup(String owner, String type, String groupID, String name, String faceUrl) {
        if (groups.containsKey(groupID)) return false;
        Group g = new Group();
        g.id = groupID;
        g.type = type;
        g.name = name;
        g.owner = owner;
        g.faceUrl = faceUrl;
        groups.put(groupID, g);
        if (owner != null) addMember(g, owner);
        return true;
    }

    public static synchronized void addGroupMember(String groupID, String userID) {
        addMember(group(groupID), userID);
    }

    public static synchronized List<String> groupMembers(String groupID) {
        Group g = groups.get(groupID);
        return g == null ? Collections.emptyList() : new ArrayList<>(g.members);
    }

    /** Sends a custom message (UTF-8 JSON) as userID, to a group when groupID is set, else to toUserID. */
    public static synchronized V2TIMMessage sendCustomMessage(String userID, String toUserID, String groupID, String data) {
        return send(V2TIMMessage.custom(data.getBytes(StandardCharsets.UTF_8)), userID, toUserID, groupID);
    }

    public static synchronized V2TIMMessage sendTextMessage(String userID, String toUserID, String groupID, String text) {
        return send(V2TIMMessage.text(text), userID, toUserID, groupID);
    }

    // --- what the client calls

    static Account account(String userID) {
        Account a = accounts.get(userID);
        if (a == null) throw new IMError(ERR_INVALID_USER, "invalid user: " + userID);
        return a;
    }

    static Group group(String groupID) {
        Group g = groupID == null ? null : groups.get(groupID);
        if (g == null) throw new IMError(ERR_GROUP_NOT_FOUND, "group not found: " + groupID);
        return g;
    }

    static Group memberGroup(String groupID, String userID) {
        Group g = group(groupID);
        if (!g.members.contains(userID)) throw new IMError(ERR_PERMISSION_DENIED, "not a member of " + groupID);
        return g;
    }

    static void addMember(Group g, String userID) {
        if (!g.members.add(userID)) return;
        if (!isLive(g)) conv(userID, V2TIMConversation.V2TIM_GROUP, g.id);
        V2TIMManager.INSTANCE.memberEnter(g.id, member(userID));
    }

    static void removeMember(Group g, String userID) {
        if (!g.members.remove(userID)) return;
        V2TIMManager.INSTANCE.memberLeave(g.id, userID, member(userID));
    }

    static void dismiss(Group g, String opUser) {
        groups.remove(g.id);
        V2TIMManager.INSTANCE.groupDismissed(g.id, new ArrayList<>(g.members), member(opUser));
    }

    static V2TIMGroupMemberFullInfo member(String userID) {
        Account a = accounts.get(userID);
        return new V2TIMGroupMemberFullInfo(userID, a == null ? null : a.nickName, a == null ? null : a.faceUrl);
    }

    /** Live rooms (AVChatRoom) keep no conversations and no history, as with the real service. */
    static boolean isLive(Group g) {
        return V2TIMManager.GROUP_TYPE_AVCHATROOM.equals(g.type);
    }

    static Conv conv(String owner, int type, String peer) {
        String key = (type == V2TIMConversation.V2TIM_GROUP ? "group_" : "c2c_") + peer;
        LinkedHashMap<String, Conv> map = convs.computeIfAbsent(owner, k -> new LinkedHashMap<>());
        Conv c = map.remove(key);
        if (c == null) c = new Conv(type, peer);
        map.put(key, c);
        return c;
    }

    static Conv findConv(String owner, int type, String peer) {
        LinkedHashMap<String, Conv> map = convs.get(owner);
        return map == null ? null : map.get((type == V2TIMConversation.V2TIM_GROUP ? "group_" : "c2c_") + peer);
    }

    /** Stores the message in the sender's and the receivers' conversations and hands it to the client. */
    static V2TIMMessage send(V2TIMMessage msg, String from, String toUserID, String groupID) {
        Account sender = account(from);
        List<String> receivers = new ArrayList<>();
        Group g = null;
        if (groupID != null && !groupID.isEmpty()) {
            g = memberGroup(groupID, from);
            receivers.addAll(g.members);
        } else {
            toUserID = liveAnchor(toUserID);
            account(toUserID);
            receivers.add(from);
            if (!from.equals(toUserID)) receivers.add(toUserID);
        }
        if (msg.imageElem != null) msg.imageElem.path = upload(msg.imageElem.path);
        if (msg.videoElem != null) {
            msg.videoElem.videoPath = upload(msg.videoElem.videoPath);
            msg.videoElem.snapshotPath = upload(msg.videoElem.snapshotPath);
        }
        msg.msgID = "msg-" + nextMsgId++;
        msg.sender = from;
        msg.nickName = sender.nickName;
        msg.faceUrl = sender.faceUrl;
        msg.receiver = g == null ? toUserID : null;
        msg.groupID = g == null ? null : g.id;
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        for (String to : receivers) {
            if (g == null || !isLive(g)) {
                Conv c = g != null ? conv(to, V2TIMConversation.V2TIM_GROUP, g.id)
                        : conv(to, V2TIMConversation.V2TIM_C2C, to.equals(from) ? toUserID : from);
                c.messages.add(msg);
                if (!to.equals(from)) c.unread++;
            }
        }
        V2TIMManager.INSTANCE.delivered(msg, receivers);
        return msg;
    }

    /**
     * A live room's id that is no account stands for the anchor who is live in it, the owner of its live group
     * "room_<id>" (the link-mic signals of MLVB go to the room's creator); any other id is kept.
     */
    static String liveAnchor(String userID) {
        Group g = userID == null || accounts.containsKey(userID) ? null : groups.get("room_" + userID);
        return g != null && isLive(g) && g.owner != null ? g.owner : userID;
    }

    /** Copies a file that a message carries into the service's folder; the copy's path. */
    static String upload(String path) {
        File from = path == null ? null : new File(path);
        if (from == null || !from.isFile()) throw new IMError(ERR_INVALID_PARAMETERS, "no such file: " + path);
        try {
            if (files == null) files = Files.createTempDirectory("bellevik-im").toFile();
            File to = new File(files, nextMsgId + "-" + from.getName());
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return to.getPath();
        } catch (IOException e) {
            throw new IMError(ERR_INVALID_PARAMETERS, "upload failed: " + e.getMessage());
        }
    }

    static V2TIMConversation snapshot(Conv c) {
        V2TIMConversation v = new V2TIMConversation();
        v.type = c.type;
        v.unreadCount = c.unread;
        if (c.type == V2TIMConversation.V2TIM_GROUP) {
            Group g = groups.get(c.peer);
            v.groupID = c.peer;
            v.showName = g == null ? c.peer : g.name;
            v.faceUrl = g == null ? null : g.faceUrl;
        } else {
            Account a = accounts.get(c.peer);
            v.userID = c.peer;
            v.showName = a == null || a.nickName == null ? c.peer : a.nickName;
            v.faceUrl = a == null ? null : a.faceUrl;
        }
        return v;
    }

    /** The owner's conversations, most recent first. */
    static List<V2TIMConversation> conversations(String owner) {
        List<V2TIMConversation> out = new ArrayList<>();
        LinkedHashMap<String, Conv> map = convs.get(owner);
        if (map != null) for (Conv c : map.values()) out.add(0, snapshot(c));
        return out;
    }
}
