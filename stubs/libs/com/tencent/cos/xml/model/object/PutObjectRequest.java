// Stand-in for Tencent's COS XML SDK (com.tencent.cos.xml, com.tencent.qcloud.core.auth), which no registry serves: only the members the app calls.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.common.COSACL;
import com.tencent.cos.xml.model.CosXmlRequest;

/** Upload of a local file (srcPath) or of bytes (data) to cosPath. */
public class PutObjectRequest extends CosXmlRequest {
    private String srcPath;
    private byte[] data;
    private COSACL xCOSACL;

    public PutObjectRequest(String bucket, String cosPath, String srcPath) {
        super(bucket, cosPath);
        this.srcPath = srcPath;
    }

    public PutObjectRequest(String bucket, String cosPath, byte[] data) {
        super(bucket, cosPath);
        this.data = data;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public byte[] getData() {
        return data;
    }

    public void setXCOSACL(COSACL acl) {
        xCOSACL = acl;
    }

    public COSACL getXCOSACL() {
        return xCOSACL;
    }
}
