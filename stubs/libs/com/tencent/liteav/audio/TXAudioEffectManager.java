// Stand-in for Tencent's LiteAV / MLVB SDK (com.tencent.rtmp, com.tencent.liteav), which no registry serves: only the members the app calls.
package com.tencent.liteav.audio;

/** Background music and voice volume of a live push. */
public interface TXAudioEffectManager {

    interface TXMusicPlayObserver {
        void onStart(int id, int errCode);

        void onPlayProgress(int id, long curPtsMS, long durationMS);

        void onComplete(int id, int errCode);
    }

    /** A track to play: id, file path or URL, and whether it is mixed into the published stream. */
    class AudioMusicParam {
        public int id;
        public String path;
        public boolean publish;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    void setMusicObserver(int id, TXMusicPlayObserver observer);

    boolean startPlayMusic(AudioMusicParam param);

    void pausePlayMusic(int id);

    void resumePlayMusic(int id);

    void stopAllMusics();

    void setMusicPublishVolume(int id, int volume);

    void setMusicPlayoutVolume(int id, int volume);

    void seekMusicToPosInMS(int id, int pts);

    void setVoiceCaptureVolume(int volume);

    void setAllMusicVolume(int volume);
}
