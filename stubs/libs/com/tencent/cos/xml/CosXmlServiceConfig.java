// Stand-in for Tencent's COS XML SDK (com.tencent.cos.xml, com.tencent.qcloud.core.auth), which no registry serves: only the members the app calls.
package com.tencent.cos.xml;

/** Where and how a COS service connects: region, protocol, socket timeout, debug logging. */
public class CosXmlServiceConfig {
    private final String region;
    private final boolean https;
    private final boolean debuggable;
    private final int socketTimeout;

    private CosXmlServiceConfig(Builder builder) {
        region = builder.region;
        https = builder.https;
        debuggable = builder.debuggable;
        socketTimeout = builder.socketTimeout;
    }

    public String getRegion() {
        return region;
    }

    public boolean isHttps() {
        return https;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    public static class Builder {
        private String region;
        private boolean https;
        private boolean debuggable;
        private int socketTimeout = 30000;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        /** Milliseconds. */
        public Builder setSocketTimeout(int socketTimeout) {
            this.socketTimeout = socketTimeout;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
