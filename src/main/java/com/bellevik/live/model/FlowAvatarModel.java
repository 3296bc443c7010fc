/*
 * Avatar entry for FlowLayout that answers getUrl with the avatar and getId with the user id; the
 * constructor overwrites the empty-string defaults with whatever it receives.
 */
package com.bellevik.live.model;

import com.bellevik.live.widget.FlowLayout;

public class FlowAvatarModel implements FlowLayout.FlowAvatar {

    private String avatar = "";

    private String userId = "";

    public FlowAvatarModel(String avatar, String userId) {
        this.avatar = avatar;
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserId() {
        return userId;
    }


    @Override
    public String getUrl() {
        return avatar;
    }

    @Override
    public String getId() {
        return userId;
    }
}
