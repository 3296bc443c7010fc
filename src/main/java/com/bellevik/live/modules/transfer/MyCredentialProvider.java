package com.bellevik.live.modules.transfer;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

/**
 * STS temporary credentials (issued by the app server) for the COS client; they are valid from
 * startTime to expiredTime (seconds).
 */
public class MyCredentialProvider implements QCloudCredentialProvider {
    private final String tmpSecretId;
    private final String tmpSecretKey;
    private final String sessionToken;
    private final long expiredTime;
    private final long startTime;

    public MyCredentialProvider(String tmpSecretId, String tmpSecretKey, String sessionToken,
                                long expiredTime, long startTime) {
        this.tmpSecretId = tmpSecretId;
        this.tmpSecretKey = tmpSecretKey;
        this.sessionToken = sessionToken;
        this.expiredTime = expiredTime;
        this.startTime = startTime;
    }

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public long getStartTime() {
        return startTime;
    }
}
