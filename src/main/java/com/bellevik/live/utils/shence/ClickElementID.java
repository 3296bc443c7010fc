/*
 * String constants that identify clickable elements: the live-room star button, the KTV controls,
 * the audience mic-order list, the lottery prompts and the anchor's sell-cart button. A
 * source-retained @StringDef lets lint limit annotated String values to these constants. Each
 * value is identical to its constant's name, so a reported id maps straight back to its field.
 */
package com.bellevik.live.utils.shence;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({
        ClickElementID.click_app_room_star_btn,
        ClickElementID.click_anchorapp_room_ktv_entrance,
        ClickElementID.click_anchorapp_room_ktv_accompany,
        ClickElementID.click_anchorapp_room_ktv_play,
        ClickElementID.click_anchorapp_room_ktv_request_play,
        ClickElementID.click_anchorapp_room_ktv_next_song,
        ClickElementID.click_mp_room_ktv_btn,
        ClickElementID.user_draw_lottery_action,
        ClickElementID.click_mainmp_audience_list_btn,
        ClickElementID.user_draw_lottery_giveup,
        ClickElementID.click_app_studio_anchor_sellCart_btn,
})
@Retention(RetentionPolicy.SOURCE)
public @interface ClickElementID {
    /**
     * 公聊区点击\"点亮\"
     */
    String click_app_room_star_btn = "click_app_room_star_btn";
    /**
     * 点击入口
     */
    String click_anchorapp_room_ktv_entrance = "click_anchorapp_room_ktv_entrance";
    /**
     * 选择人声/伴奏
     */
    String click_anchorapp_room_ktv_accompany = "click_anchorapp_room_ktv_accompany";
    /**
     * 点击播放
     */
    String click_anchorapp_room_ktv_play = "click_anchorapp_room_ktv_play";
    /**
     * 点击指派点歌
     */
    String click_anchorapp_room_ktv_request_play = "click_anchorapp_room_ktv_request_play";
    /**
     * 点击下一首
     */
    String click_anchorapp_room_ktv_next_song = "click_anchorapp_room_ktv_next_song";
    /**
     * 直播间点击KTV按钮
     */
    String click_mp_room_ktv_btn = "click_mp_room_ktv_btn";
    /**
     * 用户点击头像上方的中奖按钮时触发
     */
    String user_draw_lottery_action = "user_draw_lottery_action";
    /**
     * 直播间用户点击麦序图标按钮时上报
     */
    String click_mainmp_audience_list_btn = "click_mainmp_audience_list_btn";
    /**
     * 用户点击“放弃中奖”
     */
    String user_draw_lottery_giveup = "user_draw_lottery_giveup";
    /**
     * 主播点击“开始卖货”
     */
    String click_app_studio_anchor_sellCart_btn = "click_app_studio_anchor_sellCart_btn";
}
