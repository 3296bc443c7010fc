/*
 * Carries one invite code string, set by the constructor, in a public field.
 */
package com.bellevik.live.model.events;

public class InviteCodeEvent {

    public InviteCodeEvent(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String inviteCode;

}
