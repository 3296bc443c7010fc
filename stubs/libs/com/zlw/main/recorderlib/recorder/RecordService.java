// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib), which no registry serves: only the members the app calls.
package com.zlw.main.recorderlib.recorder;

public class RecordService {
    public static RecordHelper.RecordState getState() {
        return RecordHelper.getInstance().getState();
    }
}
