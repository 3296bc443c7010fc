// Stand-in for the Tencent IM SDK v2 (com.tencent.imsdk.v2), whose native engine can't run on this host: only the members the app calls.
package com.tencent.imsdk.v2;


/** Connection events; the in-process service never disconnects, so none is fired. */
public abstract class V2TIMSDKListener {
}
