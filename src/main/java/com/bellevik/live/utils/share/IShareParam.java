/*
 * Supplies the room data a share needs: day time, viewer count, anchor avatar and name, title and
 * cover image. Every method has a default, so implementers override only what they can provide.
 */
package com.bellevik.live.utils.share;

public interface IShareParam {
    default int getDayTime() {
        return 0;
    }

    /**
     * 观看人数
     */
    default int getRoomPv() {
        return 0;
    }

    /**
     * 主播头像
     */
    default String getAnchorAvatar() {
        // The String defaults return an empty string rather than null, and the int defaults return
        // 0.
        return "";
    }

    /**
     * 主播昵称
     */
    default String getAnchorName() {
        return "";
    }

    /**
     * 直播标题
     */
    default String getTitle() {
        return "";
    }

    /**
     * 直播默认图片
     */
    default String getCoverImg() {
        return "";
    }
}
