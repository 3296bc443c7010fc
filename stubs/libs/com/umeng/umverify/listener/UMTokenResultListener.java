// Stand-in for Umeng U-Verify one-tap sign-in (com.umeng.umverify), which no registry serves: only the members the app calls.
package com.umeng.umverify.listener;

/** ret is a JSON string shaped like UMTokenRet. */
public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
