// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib), which no registry serves: only the members the app calls.
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File result);
}
