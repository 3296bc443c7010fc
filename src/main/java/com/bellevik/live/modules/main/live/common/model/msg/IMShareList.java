/*
 * Message carrying a share count, which reads 0 when never set.
 */
package com.bellevik.live.modules.main.live.common.model.msg;

public class IMShareList extends IMBase {
    private int shareCount;

    public int getShareCount() {
        return shareCount;
    }
}
