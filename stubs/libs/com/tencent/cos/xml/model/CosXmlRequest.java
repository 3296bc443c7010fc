// Stand-in for Tencent's COS XML SDK (com.tencent.cos.xml, com.tencent.qcloud.core.auth), which no registry serves: only the members the app calls.
package com.tencent.cos.xml.model;

/** A request on one object (cosPath) of a bucket. */
public abstract class CosXmlRequest {
    protected String bucket;
    protected String cosPath;

    protected CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCosPath() {
        return cosPath;
    }
}
