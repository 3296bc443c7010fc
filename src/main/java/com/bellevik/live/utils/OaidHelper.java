package com.bellevik.live.utils;

import android.content.Context;

/**
 * Device advertising ids (OAID/VAID/AAID). They come from the MSA SDK of the phone vendors'
 * alliance, which this build does not include, so every device answers "not supported".
 */
public class OaidHelper {
    private final AppIdsUpdater listener;

    public interface AppIdsUpdater {
        void onIdsAvalid(boolean isSupport, String oaid, String vaid, String aaid);
    }

    public OaidHelper(AppIdsUpdater listener) {
        this.listener = listener;
    }

    public void getDeviceIds(Context context) {
        if (listener != null) {
            listener.onIdsAvalid(false, null, null, null);
        }
    }
}
