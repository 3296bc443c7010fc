// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves: only the members the app calls.
package com.igexin.sdk.message;

/** Result of a command sent to the push service (such as setTag). */
public class GTCmdMessage {
}
