// Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2), whose native engine can't run on this host: only the members the app calls.
package com.tencent.imsdk.v2;


/** A changed group attribute, as delivered to V2TIMGroupListener.onGroupInfoChanged. */
public class V2TIMGroupChangeInfo {
}
