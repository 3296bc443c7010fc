/*
 * Callback that receives the share type when a share succeeds.
 */
package com.bellevik.live.utils.share;

public interface LiveShareListener {
    void onSuccess(int shareType);
}
