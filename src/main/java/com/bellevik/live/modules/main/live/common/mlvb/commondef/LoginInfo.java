/*
 * Plain mutable holder for the app ID, user ID, signature, name and avatar used at login.
 */
package com.bellevik.live.modules.main.live.common.mlvb.commondef;

/**
 * 登录直播组件（MLVBLiveRoom.login）所需的用户信息
 */
public class LoginInfo {
    public int sdkAppID;
    public String userID;
    public String userSig;
    public String userName;
    public String userAvatar;
}
