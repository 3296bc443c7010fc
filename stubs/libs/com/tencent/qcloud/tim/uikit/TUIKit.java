// Stand-in for Tencent's TUIKit module (com.tencent.qcloud.tim.uikit), which no registry serves: only the members the app calls.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Entry point of the IM kit. There is no IM service behind this stand-in, so login always fails. */
public class TUIKit {
    public static final String MODULE = "TUIKit";
    public static final int ERR_NOT_AVAILABLE = -1;
    public static final String MSG_NOT_AVAILABLE = "IM service not available";

    private static final List<IMEventListener> sListeners = new CopyOnWriteArrayList<>();

    public static void login(String userId, String userSig, IUIKitCallBack callback) {
        if (callback != null) callback.onError(MODULE, ERR_NOT_AVAILABLE, MSG_NOT_AVAILABLE);
    }

    /** Nobody is logged in, so logging out always succeeds. */
    public static void logout(IUIKitCallBack callback) {
        if (callback != null) callback.onSuccess(null);
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !sListeners.contains(listener)) sListeners.add(listener);
    }

    public static void removeIMEventListener(IMEventListener listener) {
        sListeners.remove(listener);
    }

    /** The running application's context (the app never calls an init that would hand one over). */
    public static Context getAppContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
