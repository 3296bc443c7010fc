/*
 * Message recording which channel a user shared through and how many stars the share sends, with
 * the Share constants listing the channel strings.
 */
package com.bellevik.live.modules.main.live.common.model.msg;

public class IMUserShare extends IMBase {
    /**
     * 分享渠道来源
     */
    private String share;
    private Integer sendStarsCount;

    public void setShare(String share) {
        this.share = share;
    }

    public String getShare() {
        return share;
    }

    public void setSendStarsCount(Integer sendStarsCount) {
        this.sendStarsCount = sendStarsCount;
    }

    public Integer getSendStarsCount() {
        // A missing count reads as 1: an unset value returns 1, while after setSendStarsCount(3)
        // the getter returns 3.
        return sendStarsCount == null ? 1 : sendStarsCount;
    }

    public @interface Share {
        String SINA_WEIBO = "SinaWeibo";
        String WE_CHAT_MOMENTS = "WeChatMoments";
        String WE_CHAT_PEOPLE = "wechatPeople";
        String QQ_FRIEND = "qqFriend";
        String GROUP_CHAT = "groupChat"; //群聊
        String shareTimeLine = "shareTimeLine"; //朋友圈
    }
}
