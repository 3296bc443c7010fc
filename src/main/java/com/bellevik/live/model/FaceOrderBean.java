package com.bellevik.live.model;

/** Face-verification order for the WeBank face SDK. type 1 = reflection mode. */
public class FaceOrderBean {
    public String faceId;
    public String agreementNo;
    public String openApiAppId;
    public String openApiAppVersion;
    public String openApiNonce;
    public String userId;
    public String openApiSign;
    public int type;
    public String keyLicence;
}
