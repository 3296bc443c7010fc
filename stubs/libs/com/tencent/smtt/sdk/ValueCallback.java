// Stand-in for Tencent's X5 / TBS web SDK (com.tencent.smtt), which no registry serves: only the members the app calls.
package com.tencent.smtt.sdk;

/** A value handed back later (file chooser results, reader results). */
public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
