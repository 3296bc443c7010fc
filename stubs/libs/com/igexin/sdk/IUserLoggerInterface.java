// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves: only the members the app calls.
package com.igexin.sdk;

/** Receives the SDK's debug log lines. */
public interface IUserLoggerInterface {
    void log(String message);
}
