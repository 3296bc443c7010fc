/*
 * Response wrapper whose data holds the link-mic queue: a flag for the current user plus the list
 * of queued users.
 */
package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

import java.util.ArrayList;

public class LinkMicUsersModel extends BaseModel {

    public LinkMicUserList data;

    public static class LinkMicUserList {
        // 是否在连麦列表中
        public boolean currInQueue;

        /**
         * Queued users in list order; may be null if the response omits the field.
         */
        public ArrayList<LinkMicUser> modelQueue;
    }

    public static class LinkMicUser {

        public String avatar;

        /**
         * Kept as an int, not a boolean, exactly as received.
         */
        public int follow;

        public String nickname;

        public String userId;
    }


}
