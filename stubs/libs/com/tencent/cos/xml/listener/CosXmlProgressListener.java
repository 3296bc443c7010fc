// Stand-in for Tencent's COS XML SDK (com.tencent.cos.xml, com.tencent.qcloud.core.auth), which no registry serves: only the members the app calls.
package com.tencent.cos.xml.listener;

/** Bytes transferred so far out of the total. */
public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
