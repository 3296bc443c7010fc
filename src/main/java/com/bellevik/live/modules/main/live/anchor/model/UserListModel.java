/*
 * Holds an audience listing: uv and pv counters, a tips string and a list of UserModel entries.
 * Only userList and pv have getters here.
 */
package com.bellevik.live.modules.main.live.anchor.model;

import com.bellevik.live.modules.main.live.common.IAudienceInfo;

import java.util.List;

public class UserListModel {

    private long uv;
    private long pv;
    private String tips;

    private List<UserModel> userList;

    public List<UserModel> getUserList() {
        return userList;
    }

    public long getPv() {
        return pv;
    }

    /**
     * Adapts one listed user to IAudienceInfo, mapping userName and userAvatar to getName and
     * getAvatar and passing userId through.
     */
    public static class UserModel implements IAudienceInfo {
        private String userName;
        private String userId;
        private String userAvatar;
        /**
         * Boxed Boolean and Integer fields stay null, not false or 0, when no value is supplied.
         */
        private Boolean isAttention;
        private Boolean isJoinGroup;
        private List<String> tags;//tag列表
        private Integer seqno;

        @Override
        public String getName() {
            return userName;
        }

        @Override
        public String getAvatar() {
            return userAvatar;
        }

        @Override
        public String getUserId() {
            return userId;
        }

    }
}
