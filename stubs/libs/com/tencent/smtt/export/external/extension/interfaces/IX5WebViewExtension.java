// Stand-in for Tencent's X5 / TBS web SDK (com.tencent.smtt), which no registry serves: only the members the app calls.
package com.tencent.smtt.export.external.extension.interfaces;

import android.os.Bundle;

/** Extra controls of the X5 core (only present when the X5 core runs, which it never does here). */
public interface IX5WebViewExtension {
    Object invokeMiscMethod(String method, Bundle args);
}
