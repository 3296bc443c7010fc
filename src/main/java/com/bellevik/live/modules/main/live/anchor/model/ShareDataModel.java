/*
 * Exposes three share counters through getters only; nothing in the class assigns them, so they
 * stay zero unless filled from outside.
 */
package com.bellevik.live.modules.main.live.anchor.model;

public class ShareDataModel {

    private int shareCount;
    private int inviteUserCount;
    private int shareUserCount;

    public int getShareCount() {
        return shareCount;
    }

    public int getInviteUserCount() {
        return inviteUserCount;
    }

    public int getShareUserCount() {
        return shareUserCount;
    }
}
