// Stand-in for the Xiaomi MiPush SDK (com.xiaomi), which no registry serves: only the members the app calls.
package com.xiaomi.push;

/** One small usage-statistics record queued for upload to Xiaomi. */
public class TinyDataItem {
}
