// Stand-in for Tencent's COS XML SDK (com.tencent.cos.xml, com.tencent.qcloud.core.auth), which no registry serves: only the members the app calls.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.io.File;

/** Upload of a local file; its result callbacks carry a COSXMLUploadTaskRequest. */
public class COSXMLUploadTask extends COSXMLTask {
    private final COSXMLUploadTaskRequest request;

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
        this(new COSXMLUploadTaskRequest(bucket, cosPath, srcPath, uploadId));
    }

    private COSXMLUploadTask(COSXMLUploadTaskRequest request) {
        super(request);
        this.request = request;
    }

    @Override
    String transfer() throws Exception {
        return new CosXmlSimpleService(null, null, null)
                .putObject(new PutObjectRequest(request.getBucket(), request.getCosPath(), request.srcPath)).accessUrl;
    }

    @Override
    long size() {
        return new File(request.srcPath).length();
    }
}
