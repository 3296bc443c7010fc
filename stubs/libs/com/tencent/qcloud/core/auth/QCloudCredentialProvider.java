// Stand-in for Tencent's COS XML SDK (com.tencent.cos.xml, com.tencent.qcloud.core.auth), which no registry serves: only the members the app calls.
package com.tencent.qcloud.core.auth;

/** Source of the temporary keys a COS service signs with. The stand-in service signs nothing, so it asks for none. */
public interface QCloudCredentialProvider {
}
