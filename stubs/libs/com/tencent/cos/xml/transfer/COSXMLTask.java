// Stand-in for Tencent's COS XML SDK (com.tencent.cos.xml, com.tencent.qcloud.core.auth), which no registry serves: only the members the app calls.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

/**
 * A transfer between a local file and the storage folder (see CosXmlSimpleService). It runs when its
 * result listener is set, and the listener hears onSuccess (the object's accessUrl) or onFail.
 */
public abstract class COSXMLTask {
    private final CosXmlRequest request;
    private CosXmlProgressListener progressListener;

    protected COSXMLTask(CosXmlRequest request) {
        this.request = request;
    }

    /** Copies the bytes and returns the object's URL; size is the number of bytes moved. */
    abstract String transfer() throws Exception;

    abstract long size();

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        CosXmlResult result = new CosXmlResult();
        try {
            result.accessUrl = transfer();
        } catch (Exception e) {
            if (listener != null) listener.onFail(request, new CosXmlClientException(String.valueOf(e.getMessage())), null);
            return;
        }
        if (progressListener != null) progressListener.onProgress(size(), size());
        if (listener != null) listener.onSuccess(request, result);
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }
}
