package com.bellevik.live.utils.net;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.bellevik.live.receiver.NetWork;

/**
 * Process-wide connectivity state, fed by NetworkReceiver and observed by the screens.
 */
public class NetworkLiveData extends MutableLiveData<NetWork> {
    private static NetworkLiveData instance;

    private NetworkLiveData() {
    }

    public static synchronized NetworkLiveData getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkLiveData();
        }
        return instance;
    }
}
