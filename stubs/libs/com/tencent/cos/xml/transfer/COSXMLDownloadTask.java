// Stand-in for Tencent's COS XML SDK (com.tencent.cos.xml, com.tencent.qcloud.core.auth), which no registry serves: only the members the app calls.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.model.object.GetObjectRequest;

/** Download of one object; its result callbacks carry the GetObjectRequest. */
public class COSXMLDownloadTask extends COSXMLTask {
    COSXMLDownloadTask(GetObjectRequest request) {
        super(request);
    }
}
