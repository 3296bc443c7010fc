// Stand-in for Tencent's COS XML SDK (com.tencent.cos.xml, com.tencent.qcloud.core.auth), which no registry serves: only the members the app calls.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.model.CosXmlRequest;

/** Upload of a local file; its result callbacks carry a COSXMLUploadTaskRequest. */
public class COSXMLUploadTask extends COSXMLTask {

    public static class COSXMLUploadTaskRequest extends CosXmlRequest {
        public String srcPath;
        public String uploadId;

        public COSXMLUploadTaskRequest(String bucket, String cosPath, String srcPath, String uploadId) {
            super(bucket, cosPath);
            this.srcPath = srcPath;
            this.uploadId = uploadId;
        }
    }

    COSXMLUploadTask(String bucket, String cosPath, String srcPath, String uploadId) {
        super(new COSXMLUploadTaskRequest(bucket, cosPath, srcPath, uploadId));
    }
}
