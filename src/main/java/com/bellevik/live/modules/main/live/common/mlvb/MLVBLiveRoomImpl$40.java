/*
 * Player listener that relays events for one remote anchor stream to its PlayCallback and to
 * MLVBMonitoring. onPlayEvent sorts codes into groups. -2301 and 2006 end loading and then report
 * onError. 2003 and 2105 only end loading. 2004 reports onBegin, mixing the anchor's accelerate
 * URL first when the role is 1. 2007 and 2103 turn loading on, 2009 is ignored, and any other code
 * goes to onEvent. Every code is then reported to monitoring with the current room id, as is every
 * net-status bundle.
 */
package com.bellevik.live.modules.main.live.common.mlvb;

import android.os.Bundle;

import com.bellevik.live.modules.main.live.common.mlvb.commondef.AnchorInfo;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.rtmp.ITXLivePlayListener;

class MLVBLiveRoomImpl$40 implements ITXLivePlayListener {
    final MLVBLiveRoomImpl this$0;
    final IMLVBLiveRoomListener.PlayCallback val$callback;
    final AnchorInfo val$anchorInfo;

    MLVBLiveRoomImpl$40(MLVBLiveRoomImpl impl, IMLVBLiveRoomListener.PlayCallback playCallback, AnchorInfo anchorInfo) {
        this.this$0 = impl;
        this.val$callback = playCallback;
        this.val$anchorInfo = anchorInfo;
    }

    public void onPlayEvent(int code, Bundle bundle) {
        boolean loading = false;
        // bundle.toString() is called without a check, so the player must pass a non-null bundle.
        TXCLog.d("MLVBLiveRoomImpl", String.format("小主播 event:%s param:%s", new Object[]{Integer.valueOf(code), bundle.toString()}));
        switch (code) {
            // -2301 和 2006 均按播放错误处理
            case -2301:
            case 2006:
                MLVBLiveRoomImpl.access$100(this.this$0, this.val$callback, "onLiveLoading", new Object[]{false});
                MLVBLiveRoomImpl.access$100(this.this$0, this.val$callback, "onError", new Object[]{code, "[LivePlayer] play error[" + bundle.getString("EVT_MSG") + "]"});
                break;
            case 2003:
            case 2105:
                MLVBLiveRoomImpl.access$100(this.this$0, this.val$callback, "onLiveLoading", new Object[]{false});
                break;
            case 2004:
                // The stream is mixed only when mSelfRoleType is 1. mMixMode 1 chooses
                // addPKVideoStream, and any other mode adds it as a sub stream.
                if (this.this$0.mSelfRoleType == 1) {
                    if (this.this$0.mMixMode == 1) {
                        this.this$0.mStreamMixturer.addPKVideoStream(this.val$anchorInfo.accelerateURL);
                    } else {
                        this.this$0.mStreamMixturer.addSubVideoStream(this.val$anchorInfo.accelerateURL);
                    }
                }
                MLVBLiveRoomImpl.access$100(this.this$0, this.val$callback, "onBegin", new Object[0]);
                break;
            // 2009 sends nothing to the callback; it reaches monitoring only.
            case 2009:
                break;
            case 2007:
            case 2103:
                // Loading is only flagged here, so onLiveLoading(true) goes out after the switch,
                // just before monitoring.
                loading = true;
                break;
            default:
                // Unlisted codes pass through with their bundle, so the callback can act on them.
                MLVBLiveRoomImpl.access$100(this.this$0, this.val$callback, "onEvent", new Object[]{code, bundle});
                break;
        }
        // Both branches report the same event to monitoring; the loading branch only adds
        // onLiveLoading(true) first. For example, 2103 sends onLiveLoading(true) and is then
        // logged, while 2003 already sent onLiveLoading(false) in the switch and is logged below.
        if (loading) {
            MLVBLiveRoomImpl.access$100(this.this$0, this.val$callback, "onLiveLoading", new Object[]{true});
            MLVBMonitoring.INSTANCE.onPlayEvent(this.this$0.mCurrRoomID, "player", code, bundle);
            return;
        }
        MLVBMonitoring.INSTANCE.onPlayEvent(this.this$0.mCurrRoomID, "player", code, bundle);
    }

    /**
     * Network stats go only to monitoring, tagged "player" with the room id; the callback never
     * sees them.
     */
    public void onNetStatus(Bundle bundle) {
        MLVBMonitoring.INSTANCE.onNetStatus(this.this$0.mCurrRoomID, "player", bundle);
    }
}
