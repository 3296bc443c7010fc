/*
 * One entry in a room's audience list, whose userInfo field carries a JSON string.
 */
package com.bellevik.live.modules.room;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间观众列表观众信息
 */
public class AudienceInfo {
    public String userID;
    public String userInfo;
    public String userName;
    public String userAvatar;

    public void transferUserInfo() {
        try {
            // If the JSON is malformed, the exception is caught and userName and userAvatar keep
            // their previous values.
            JSONObject jsonObject = new JSONObject(userInfo);
            userName = jsonObject.optString("userName");
            userAvatar = jsonObject.optString("userAvatar");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
