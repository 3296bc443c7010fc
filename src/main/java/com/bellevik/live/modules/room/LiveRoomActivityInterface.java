/*
 * Services a live-room screen provides to other code: logging, the current user's identity, two
 * video views, the MLVBLiveRoom and the title.
 */
package com.bellevik.live.modules.room;

import com.bellevik.live.modules.main.live.common.mlvb.MLVBLiveRoom;
import com.tencent.rtmp.ui.TXCloudVideoView;

public interface LiveRoomActivityInterface {
    void showGlobalLog(boolean show);

    void printGlobalLog(String format, Object... args);

    String getSelfUserName();

    String getSelfUserID();

    TXCloudVideoView getCloudview();

    TXCloudVideoView geLinkCloudview();

    MLVBLiveRoom getLiveRoom();

    void setTitle(String title);
}
