// Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2), whose native engine can't run on this host: only the members the app calls.
package com.tencent.imsdk.v2;


public class V2TIMSDKConfig {
    public static final int V2TIM_LOG_DEBUG = 3;
    public static final int V2TIM_LOG_WARN = 5;

    private int logLevel = V2TIM_LOG_WARN;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
