// Stand-in for Tencent's COS XML SDK (com.tencent.cos.xml, com.tencent.qcloud.core.auth), which no registry serves: only the members the app calls.
package com.tencent.cos.xml.common;

/** Access control of an uploaded object. */
public enum COSACL {
    PRIVATE, PUBLIC_READ
}
