/*
 * Command names for anchor-side room messages, plus the inherited linkmic command. The values
 * match the HSMessage.MsgType constants.
 */
package com.bellevik.live.modules.main.live.common.model.enums;

public interface AnchorMsgCmd extends BaseMsgCmd{
    String ANCHOR_PUSHER = "AnchorPusher";
    String LIVE_CLOSE = "LiveClose";
    String KICK_OUT_ROOM = "KickOutRoom";
    String CASTER_LINK_OP = "CasterLinkOp";
}
