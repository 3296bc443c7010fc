// Stand-in for Tencent's COS XML SDK (com.tencent.cos.xml, com.tencent.qcloud.core.auth), which no registry serves: only the members the app calls.
package com.tencent.cos.xml.transfer;

import android.content.Context;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.model.object.GetObjectRequest;

/** Starts uploads and downloads on a COS service (uploadId resumes an earlier upload; null starts anew). */
public class TransferManager {
    public TransferManager(CosXmlSimpleService service, TransferConfig config) {
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        return new COSXMLUploadTask(bucket, cosPath, srcPath, uploadId);
    }

    public COSXMLDownloadTask download(Context context, GetObjectRequest request) {
        return new COSXMLDownloadTask(request);
    }
}
