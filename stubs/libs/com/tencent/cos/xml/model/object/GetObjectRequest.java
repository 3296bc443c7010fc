// Stand-in for Tencent's COS XML SDK (com.tencent.cos.xml, com.tencent.qcloud.core.auth), which no registry serves: only the members the app calls.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

/** Download of cosPath into the local folder saveDir as saveName. */
public class GetObjectRequest extends CosXmlRequest {
    private final String savePath;
    private final String saveName;

    public GetObjectRequest(String bucket, String cosPath, String savePath, String saveName) {
        super(bucket, cosPath);
        this.savePath = savePath;
        this.saveName = saveName;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getSaveName() {
        return saveName;
    }
}
