/*
 * Callback contract with a single no-argument method that signals a share action.
 */
package com.bellevik.live.listener;

public interface ShareListener {
    void onShare();
}
