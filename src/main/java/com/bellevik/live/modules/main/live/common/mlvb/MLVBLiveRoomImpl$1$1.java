/*
 * Completion handler for IM initialisation during login. It turns the IMMessageMgr result into
 * messages for both the room listener and the login callback held by the enclosing
 * MLVBLiveRoomImpl$1. On either path it formats a localized string from the app context and logs
 * it. It then passes the string to mListener as onDebugLog, and forwards onError or onSuccess to
 * the saved callback, all through MLVBLiveRoomImpl.access$100.
 */
package com.bellevik.live.modules.main.live.common.mlvb;

import com.bellevik.live.R;
import com.bellevik.live.modules.main.live.common.mlvb.im.IMMessageMgr;
import com.tencent.liteav.basic.log.TXCLog;

class MLVBLiveRoomImpl$1$1 implements IMMessageMgr.Callback {
    final MLVBLiveRoomImpl$1 this$1;

    MLVBLiveRoomImpl$1$1(MLVBLiveRoomImpl$1 outer) {
        this.this$1 = outer;
    }

    public void onError(int code, String msg) {
        String string = this.this$1.this$0.mAppContext.getString(R.string.mlvb_im_init_fail_msg, new Object[]{msg, Integer.valueOf(code)});
        TXCLog.e("MLVBLiveRoomImpl", string);
        MLVBLiveRoomImpl.access$100(this.this$1.this$0, this.this$1.this$0.mListener, "onDebugLog", new Object[]{string});
        // The callback gets the formatted string together with the code, not the raw msg.
        MLVBLiveRoomImpl.access$100(this.this$1.this$0, this.this$1.val$callback, "onError", new Object[]{code, string});
    }

    public void onSuccess(Object... args) {
        String string = this.this$1.this$0.mAppContext.getString(R.string.mlvb_login_success, new Object[]{this.this$1.this$0.mSelfAccountInfo.userID, this.this$1.this$0.mSelfAccountInfo.userName, Integer.valueOf(this.this$1.this$0.mSelfAccountInfo.sdkAppID)});
        // On success the IM profile is set from the login info's name and avatar. This is skipped
        // when no message manager exists.
        if (this.this$1.this$0.mIMMessageMgr != null) {
            this.this$1.this$0.mIMMessageMgr.setSelfProfile(this.this$1.val$loginInfo.userName, this.this$1.val$loginInfo.userAvatar);
        }
        TXCLog.d("MLVBLiveRoomImpl", string);
        MLVBLiveRoomImpl.access$100(this.this$1.this$0, this.this$1.this$0.mListener, "onDebugLog", new Object[]{string});
        MLVBLiveRoomImpl.access$100(this.this$1.this$0, this.this$1.val$callback, "onSuccess", new Object[0]);
    }
}
