/*
 * Represents an audience member behind IAudienceInfo. Its name and avatar getters return null
 * until transferUserInfo fills them from the userInfo JSON string.
 */
package com.bellevik.live.modules.main.live.common.mlvb.commondef;

import com.bellevik.live.modules.main.live.common.IAudienceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AudienceInfo implements IAudienceInfo {
    public String userID;
    public String userInfo;
    public String userName;
    public String userAvatar;

    /**
     * Missing keys become empty strings, and malformed JSON is only logged, leaving the previous
     * name and avatar in place.
     */
    public void transferUserInfo() {
        try {
            JSONObject userInfoJson = new JSONObject(userInfo);
            userName = userInfoJson.optString("userName");
            userAvatar = userInfoJson.optString("userAvatar");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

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
        return userID;
    }
}
