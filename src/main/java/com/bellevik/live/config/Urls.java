/*
 * Holds relative paths, each starting with "/", for web pages opened inside the app. The fields
 * are final instance fields rather than static, so reading one requires an instance of Urls. Each
 * value is a literal, except SERVER_INFO_URL, which joins the front-end path with a hash route.
 */
package com.bellevik.live.config;

/**
 * 静态资源路径管理
 */
public class Urls {

    /**
     * 服务器路径
     */
    public final String PANDA_FE_PATH = "/panda-fe/";
    public final String HYBRID_APP_PATH = "/hs-hybrid-app/";

    /**
     * Built from PANDA_FE_PATH, so it evaluates to "/panda-fe/#/userAgreement".
     */
    public final String SERVER_INFO_URL = PANDA_FE_PATH + "#/userAgreement";
    /**
     * 隐私政策
     */
    public final String PRIVACY_POLICY_URL = "/#/privateAgreement";
    /**
     * 直播间等级说明
     */
    public final String LIVE_USER_LEVEL_FAQ_URL = "/LiveUserLevelFAQ.html";
    /**
     * 直播间天天向上等级说明
     */
    public final String STUDENT_LIST_FAQ_URL = "/StudentListFAQ.html";
    /**
     * 实名认证地址
     */
    public final String ANCHOR_VERIFIED_URL = "/#/verified";
    /**
     * 用户直播信息统计
     */
    public final String ANCHOR_ROOM_DETAIL_URL = "/anchorCenter/%s/roomDetail/%s";
    /**
     * 主播直播分享
     */
    public final String ANCHOR_SHARE_LIST_URL = "/SharingInfo";
    /**
     * 赚金币
     */
    public final String URL_EARN_GOLD = "/earnGold/home";
    /**
     * 赚金币规则
     */
    public final String EARN_GOLD_RULE_URL = "/earnGold/rule";
    /**
     * 视频分享
     */
    public final String VIDEO_SHARE = "/hongsongapp/videoShare";
    /**
     * 直播间粉丝列表
     */
    public final String LIVE_FAN_LIST = "/appLiveFanList/home";
}
