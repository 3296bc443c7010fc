// Stand-in for Tencent's COS XML SDK (com.tencent.cos.xml, com.tencent.qcloud.core.auth), which no registry serves: only the members the app calls.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;

/**
 * A background transfer. The storage service cannot be reached here, so every task has failed by the
 * time it is returned: a result listener is told so (onFail, with both exceptions set) as soon as it is
 * set, and progress is never reported.
 */
public abstract class COSXMLTask {
    private final CosXmlRequest request;

    protected COSXMLTask(CosXmlRequest request) {
        this.request = request;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        if (listener == null) return;
        listener.onFail(request, new CosXmlClientException(CosXmlSimpleService.MSG_NOT_AVAILABLE),
                new CosXmlServiceException(CosXmlSimpleService.MSG_NOT_AVAILABLE));
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
    }
}
