/*
 * Holds six boolean flags for the live room client and two delay constants. openLinkMic and
 * closeLinkMic each change several flags at once. The Parcelable code writes each flag as one byte
 * in a fixed order, and the Parcel constructor reads them back in that same order. A new flag must
 * be added at the same position in both.
 */
package com.bellevik.live.modules.live.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直播间客户端状态配置
 */
public class ClientConfig implements Parcelable {

    /**
     * 是否是全屏状态
     */
    private boolean isFullScreen;

    /**
     * 是否是清屏状态
     */
    private boolean isClearScreen;

    /**
     * 是否可连麦
     */
    private boolean isCanLinkMic;

    /**
     * 是否在连麦
     */
    private boolean isLinkMicIng;

    /**
     * 是否静音
     */
    private boolean isMute;

    /**
     * 是否需要显示底部的 主播弹窗，连麦等标识
     */
    private boolean isNeedShowBottomFunction;

    /**
     * 5 * 60 * 1000 = 300,000 ms. Like PRAISE_DELAYED, it is static and not parceled.
     */
    public final static long FOLLOW_DELAYED = 5 * 60 * 1000;

    /**
     * 10 * 60 * 1000 = 600,000 ms.
     */
    public final static long PRAISE_DELAYED = 10 * 60 * 1000;

    public ClientConfig() {
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    public boolean isClearScreen() {
        return isClearScreen;
    }

    public void setClearScreen(boolean clearScreen) {
        isClearScreen = clearScreen;
    }

    //是否在连麦
    public boolean isLinkMicIng() {
        return isLinkMicIng;
    }

    public void setLinkMicIng(boolean linkMicIng) {
        isLinkMicIng = linkMicIng;
    }

    public boolean isCanLinkMic() {
        return isCanLinkMic;
    }

    public void setCanLinkMic(boolean canLinkMic) {
        isCanLinkMic = canLinkMic;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public boolean isNeedShowBottomFunction() {
        return isNeedShowBottomFunction;
    }

    public void setNeedShowBottomFunction(boolean needShowBottomFunction) {
        isNeedShowBottomFunction = needShowBottomFunction;
    }

    //连麦时的配置
    public void openLinkMic() {
        // Starting a link mic also forces full screen and unmute.
        isLinkMicIng = true;
        isFullScreen = true;
        isMute = false;
    }

    //关闭连麦时的配置
    public void closeLinkMic() {
        // Leaves isFullScreen as it is, so full screen set by openLinkMic stays on after closing.
        isLinkMicIng = false;
        isMute = false;
    }

    /**
     * A nonzero byte reads as true. The read order must match writeToParcel exactly, or flags swap
     * values.
     */
    protected ClientConfig(Parcel in) {
        isFullScreen = in.readByte() != 0;
        isClearScreen = in.readByte() != 0;
        isCanLinkMic = in.readByte() != 0;
        isLinkMicIng = in.readByte() != 0;
        isMute = in.readByte() != 0;
        isNeedShowBottomFunction = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is encoded as 1 for true and 0 for false.
        dest.writeByte((byte) (isFullScreen ? 1 : 0));
        dest.writeByte((byte) (isClearScreen ? 1 : 0));
        dest.writeByte((byte) (isCanLinkMic ? 1 : 0));
        dest.writeByte((byte) (isLinkMicIng ? 1 : 0));
        dest.writeByte((byte) (isMute ? 1 : 0));
        dest.writeByte((byte) (isNeedShowBottomFunction ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClientConfig> CREATOR = new Creator<ClientConfig>() {
        @Override
        public ClientConfig createFromParcel(Parcel in) {
            return new ClientConfig(in);
        }

        @Override
        public ClientConfig[] newArray(int size) {
            return new ClientConfig[size];
        }
    };

}
