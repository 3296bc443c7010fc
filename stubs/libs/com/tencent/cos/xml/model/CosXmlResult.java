// Stand-in for Tencent's COS XML SDK (com.tencent.cos.xml, com.tencent.qcloud.core.auth), which no registry serves: only the members the app calls.
package com.tencent.cos.xml.model;

/** Result of a request; accessUrl is the object's URL. */
public class CosXmlResult {
    public String accessUrl;
}
