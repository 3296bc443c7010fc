/*
 * Command names for audience-side room messages, plus the inherited linkmic command. Each string
 * equals the matching HSMessage.MsgType constant, which getModel switches on.
 */
package com.bellevik.live.modules.main.live.common.model.enums;

public interface AudienceMsgCmd extends BaseMsgCmd {

    String USER_SHARE = "UserShare";
    String AUDIENCE_ENTER_ROOM = "AudienceEnterRoom";
    String AUDIENCE_CALL_LIKE = "AudienceCallLike";
    String CUSTOM_TEXT_MSG = "CustomTextMsg";
    String AUDIENCE_REWARD_THUMB = "AudienceRewardThumb";
    String USER_LEVEL_UPDATE = "UserLevelUpdateV2";
    String SAFETY_TIPS = "SafetyTips";
}
