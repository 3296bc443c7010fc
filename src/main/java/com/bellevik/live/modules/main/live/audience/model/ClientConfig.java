/*
 * Parcelable set of audience-side screen and link-mic flags, plus two delay constants given in
 * milliseconds. openLinkMic and closeLinkMic change several flags together, and the seven booleans
 * travel through a Parcel as one byte each.
 */
package com.bellevik.live.modules.main.live.audience.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ClientConfig implements Parcelable {
    private boolean isFullScreen; //是否全屏
    private boolean isClearScreen; //是否清屏
    private boolean isCloseDanmu; //是否关闭弹幕
    /**
     * Whether link mic is available; it travels fourth in the parcel, between isCloseDanmu and
     * isLinkMicIng.
     */
    private boolean isCanLinkMic;
    private boolean isLinkMicIng; //是否开始连麦
    private boolean isMute; //是否闭麦
    private boolean isNeedShowBottomFunction; //是否需要显示底部功能区域

    //关注多久显示
    public static final long FOLLOW_DELAYED = 1000 * 60 * 5; //默认5分钟
    //点赞多久显示
    public static final long PRAISE_DELAYED = 1000 * 60 * 10; //默认10分钟

    /**
     * Leaves every flag false.
     */
    public ClientConfig() {

    }

    /**
     * Each flag is one byte read back in write order, and any nonzero byte becomes true.
     */
    protected ClientConfig(Parcel in) {
        isFullScreen = in.readByte() != 0;
        isClearScreen = in.readByte() != 0;
        isCloseDanmu = in.readByte() != 0;
        isCanLinkMic = in.readByte() != 0;
        isLinkMicIng = in.readByte() != 0;
        isMute = in.readByte() != 0;
        isNeedShowBottomFunction = in.readByte() != 0;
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

    public boolean isCloseDanmu() {
        return isCloseDanmu;
    }

    public void setCloseDanmu(boolean closeDanmu) {
        isCloseDanmu = closeDanmu;
    }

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

    /**
     * Starting link mic also forces full screen on and unmutes.
     */
    public void openLinkMic() {
        isLinkMicIng = true;
        isFullScreen = true;
        isMute = false;
    }

    /**
     * Ends link mic and unmutes but leaves isFullScreen as it was, so full screen set by
     * openLinkMic stays on until setFullScreen(false).
     */
    public void closeLinkMic() {
        isLinkMicIng = false;
        isMute = false;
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 1 or 0 for each flag, in the same order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isFullScreen ? 1 : 0));
        dest.writeByte((byte) (isClearScreen ? 1 : 0));
        dest.writeByte((byte) (isCloseDanmu ? 1 : 0));
        dest.writeByte((byte) (isCanLinkMic ? 1 : 0));
        dest.writeByte((byte) (isLinkMicIng ? 1 : 0));
        dest.writeByte((byte) (isMute ? 1 : 0));
        dest.writeByte((byte) (isNeedShowBottomFunction ? 1 : 0));
    }
}
