// Stand-in for Tencent's X5 / TBS web SDK (com.tencent.smtt), which no registry serves: only the members the app calls.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
    int getErrorCode();

    CharSequence getDescription();
}
