// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib), which no registry serves: only the members the app calls.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordSoundSizeListener {
    /** soundSize in dB. */
    void onSoundSize(int soundSize);
}
