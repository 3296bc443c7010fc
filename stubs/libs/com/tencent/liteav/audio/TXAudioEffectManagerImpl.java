// Stand-in for Tencent's LiteAV / MLVB SDK (com.tencent.rtmp, com.tencent.liteav), which no registry serves: only the members the app calls.
package com.tencent.liteav.audio;

/**
 * Audio effect manager of the push engine. There is no audio engine behind this stand-in, so no
 * track ever starts (startPlayMusic answers false) and the observers are never called.
 */
public class TXAudioEffectManagerImpl implements TXAudioEffectManager {
    private static final TXAudioEffectManagerImpl sInstance = new TXAudioEffectManagerImpl();
    private static final TXAudioEffectManagerImpl sAutoCacheHolder = new TXAudioEffectManagerImpl();

    public static TXAudioEffectManagerImpl getInstance() {
        return sInstance;
    }

    /** The manager that keeps its settings for the next push. */
    public static TXAudioEffectManagerImpl getAutoCacheHolder() {
        return sAutoCacheHolder;
    }

    @Override
    public void setMusicObserver(int id, TXMusicPlayObserver observer) {
    }

    @Override
    public boolean startPlayMusic(AudioMusicParam param) {
        return false;
    }

    @Override
    public void pausePlayMusic(int id) {
    }

    @Override
    public void resumePlayMusic(int id) {
    }

    @Override
    public void stopAllMusics() {
    }

    @Override
    public void setMusicPublishVolume(int id, int volume) {
    }

    @Override
    public void setMusicPlayoutVolume(int id, int volume) {
    }

    @Override
    public void seekMusicToPosInMS(int id, int pts) {
    }

    @Override
    public void setVoiceCaptureVolume(int volume) {
    }

    @Override
    public void setAllMusicVolume(int volume) {
    }
}
