// Stand-in for Tencent's LiteAV / MLVB SDK (com.tencent.rtmp, com.tencent.liteav), which no registry serves: only the members the app calls.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    /** event is one of TXLiveConstants.PLAY_*; param holds TXLiveConstants.EVT_* values. */
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
