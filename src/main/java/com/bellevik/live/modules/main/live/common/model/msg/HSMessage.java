/*
 * Envelope for a room message: a command string plus a payload. On the first getModel call the
 * payload is turned from raw data into a typed IMBase subclass chosen by the command. MsgType
 * gathers the known command strings. Once parsed, the model replaces the raw payload in data and
 * points back to this envelope through setHSMessage, so later calls return the same object without
 * parsing again. A payload that is already an IMBase when passed to the constructor or setData is
 * returned as it is.
 */
package com.bellevik.live.modules.main.live.common.model.msg;

import com.google.gson.Gson;
import com.bellevik.live.config.Common;
import com.bellevik.live.utils.ToastUtil;

public class HSMessage {

    /**
     * An annotation type used as a holder of command-string constants. getModel compares cmd
     * against these values.
     */
    public @interface MsgType {
        String NOTIFY_PUSHER_CHANGE = "notifyPusherChange"; // 通知更换推流视频源

        String CASTER_LINK_OP = "CasterLinkOp";                     // 通知主播连麦状态
        String LINKMIC = "linkmic";                                 // 连麦操作的新消息类型
        String KICK_OUT_ROOM = "KickOutRoom";                       // 踢出观众
        String LIVE_CLOSE = "LiveClose";                            // 主播关闭直播间
        String ANCHOR_PUSHER = "AnchorPusher";                      // 主播推流操作-竖屏翻转为横屏
        String AUDIENCE_ENTER_ROOM = "AudienceEnterRoom";           // 观众进入直播间
        String CUSTOM_TEXT_MSG = "CustomTextMsg";                   // 自定义文本
        String AUDIENCE_CALL_LIKE = "AudienceCallLike";             // 观众点赞送爱心
        String USER_SHARE = "UserShare";                            // 分享
        String USER_LEVEL_UPDATE = "UserLevelUpdateV2";             // 升级
        String SAFETY_TIPS = "SafetyTips";                          // 身份证认证信息
        String NOTIFY = "notify";                                   // 滚动消息
        String DIALOG_ACTION = "DialogAction";                      // 主播动作提示
        String SHARE_LIST = "ShareList";
        String AUDIENCE_REWARD_THUMB = "AudienceRewardThumb";       // 礼物
        String ANCHOR_PUSH_EVENT = "AnchorPushEvent";               // 滚动条
        String CHOOSE_MUSIC = "ChooseMusic";                        // 选择音乐
        String USER_FOLLOW = "UserFollow";                          // 用户关注
        String REWARD_LIST_TOP_THREE = "RewardListTopThree";        // 礼物前三甲
        String LIVE_ONLINE_USER_NOT_FOLLOWED = "liveOnlineUserNotFollowed";     // 提示未关注直播间的在线用户，发送的消息
        String LIVE_ONLINE_ROOM_PV_VIEW = "live.online_room_pv_view"; // 直播间在线人数

        String ACTIVITY_LOTTERY = "ActivityLottery-V2";             // 秒杀中奖
        String ACTIVITY_BIDDING = "ActivityBidding";                // 一元拍卖
        String ACTIVITY_SHOPPING = "ActivityShopping";              // 秒杀拍
    }

    private String cmd;
    /**
     * Either a raw payload whose toString must give JSON for getModel, or an IMBase that is
     * already parsed. After a successful getModel call it holds the model.
     */
    private Object data;



    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    /**
     * Returns an empty string instead of null. getModel reads the field directly, so it does not
     * see this substitution.
     */
    public Object getData() {
        return data == null ? "" : data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Returns null when parsing fails. This happens when cmd is null, because the string switch
     * throws, or when a command with its own case arrives with null data, because toString throws.
     * In debug builds a toast shows the command and the error text.
     */
    public IMBase getModel() {
        IMBase model;
        // The payload was already parsed or was built in code, so Gson is skipped and the model is
        // only relinked to this envelope.
        if (this.data instanceof IMBase) {
            model = (IMBase) this.data;
        }
        else {
            try {
                // Each case picks the model class for one command; ActivityBidding maps to
                // IMBinding. Commands without a case here, such as LiveClose or KickOutRoom, fall
                // to default and parse as a plain IMBase.
                switch (cmd) {
                    case HSMessage.MsgType.CUSTOM_TEXT_MSG: // 自定义消息
                        model = new Gson().fromJson(this.data.toString(), IMTxt.class);
                        break;
                    case HSMessage.MsgType.AUDIENCE_CALL_LIKE: // 点赞
                        model = new Gson().fromJson(this.data.toString(), IMLike.class);
                        break;
                    case HSMessage.MsgType.AUDIENCE_REWARD_THUMB: // 礼物消息
                        model = new Gson().fromJson(this.data.toString(), IMGift.class);
                        break;
                    case HSMessage.MsgType.CASTER_LINK_OP: // 连麦消息
                        model = new Gson().fromJson(this.data.toString(), IMLinkMic.class);
                        break;
                    case HSMessage.MsgType.USER_LEVEL_UPDATE: // 观众升级消息
                        model = new Gson().fromJson(this.data.toString(), IMLevelUpgrade.class);
                        break;
                    case HSMessage.MsgType.USER_SHARE: // 分享
                        model = new Gson().fromJson(this.data.toString(), IMUserShare.class);
                        break;
                    case HSMessage.MsgType.ANCHOR_PUSHER: // 主播推流操作
                        model = new Gson().fromJson(this.data.toString(), IMAnchorPusher.class);
                        break;
                    case HSMessage.MsgType.ACTIVITY_LOTTERY: // 秒杀中奖
                        model = new Gson().fromJson(this.data.toString(), IMLottery.class);
                        break;
                    case HSMessage.MsgType.DIALOG_ACTION: // 主播动作提示
                        model = new Gson().fromJson(this.data.toString(), IMAnchorAction.class);
                        break;
                    case HSMessage.MsgType.NOTIFY: // 滚动消息
                        model = new Gson().fromJson(this.data.toString(), IMSysTxt.class);
                        break;
                    case HSMessage.MsgType.SHARE_LIST: // 分享列表
                        model = new Gson().fromJson(this.data.toString(), IMShareList.class);
                        break;
                    case HSMessage.MsgType.ACTIVITY_BIDDING: // 拍卖
                        model = new Gson().fromJson(this.data.toString(), IMBinding.class);
                        break;
                    case HSMessage.MsgType.ACTIVITY_SHOPPING: // 秒杀拍
                        model = new Gson().fromJson(this.data.toString(), IMShopping.class);
                        break;
                    case HSMessage.MsgType.CHOOSE_MUSIC: // 选择音乐
                        model = new Gson().fromJson(this.data.toString(), IMChooseMusic.class);
                        break;
                    case HSMessage.MsgType.USER_FOLLOW: // 用户关注
                        model = new Gson().fromJson(this.data.toString(), IMUserFollow.class);
                        break;
                    case HSMessage.MsgType.REWARD_LIST_TOP_THREE: // 礼物前三甲
                        model = new Gson().fromJson(this.data.toString(), IMRewardList.class);
                        break;
                    case HSMessage.MsgType.LIVE_ONLINE_USER_NOT_FOLLOWED: // 提示未关注直播间的在线用户，发送的消息
                        model = new Gson().fromJson(this.data.toString(), IMNotFollowed.class);
                        break;
                    case HSMessage.MsgType.LIVE_ONLINE_ROOM_PV_VIEW: // 直播间在线人数
                        model = new Gson().fromJson(this.data.toString(), IMOnLineRoomPvView.class);
                        break;
                    default:
                        // Only the default branch checks for null data, and it yields an empty
                        // IMBase instead of failing.
                        if (this.data != null)
                            model = new Gson().fromJson(this.data.toString(), IMBase.class);
                        else
                            model = new IMBase();
                        break;
                }
                // Caches the parsed model, so a second getModel call takes the instanceof branch
                // and returns the same object.
                this.data = model;
            } catch (Exception e) {
                if(Common.DEBUG){
                    // The toast text is the command in square brackets followed by the exception
                    // message.
                    ToastUtil.showToast(String.format("[%s]%s", cmd, e.getMessage()));
                }
                return null;
            }
        }
        // The back-link lets code that handles the model reach the original command and envelope.
        model.setHSMessage(this);
        return model;
    }

    public HSMessage() {
    }

    /**
     * Data may be an IMBase, which getModel then returns directly, or any object whose toString is
     * the JSON payload.
     */
    public HSMessage(String type, Object data) {
        this.cmd = type;
        this.data = data;
    }
}
