// Stand-in for Umeng U-Verify one-tap sign-in (com.umeng.umverify), which no registry serves: only the members the app calls.
package com.umeng.umverify.model;

/** Result of a token request, parsed from the listener's JSON string. */
public class UMTokenRet {
    private String code;
    private String msg;
    private String token;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
