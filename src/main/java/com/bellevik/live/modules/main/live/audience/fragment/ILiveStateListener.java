/*
 * Callbacks for live and replay state: disconnect, live start and end, replay start and end, and
 * replay resume or pause.
 */
package com.bellevik.live.modules.main.live.audience.fragment;

public interface ILiveStateListener {
    void onDisconnect();

    void onLiveStart();

    void onLiveEnd();

    /**
     * 重播开始
     */
    void onReplayStart();

    /**
     * 重播结束
     */
    void onReplayEnd();


    void onReplayResumeOrPause(boolean isResume);

}
