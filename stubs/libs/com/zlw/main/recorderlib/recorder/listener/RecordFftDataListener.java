// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib), which no registry serves: only the members the app calls.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordFftDataListener {
    /** Loudness of successive slices of the latest audio, 0..127 each (drawn as a wave). */
    void onFftData(byte[] data);
}
