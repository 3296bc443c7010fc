// Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2), whose native engine can't run on this host: only the members the app calls.
package com.tencent.imsdk.v2;


public interface V2TIMCallback {
    void onError(int code, String desc);

    void onSuccess();
}
