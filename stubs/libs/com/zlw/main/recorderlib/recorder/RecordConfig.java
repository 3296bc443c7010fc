// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib), which no registry serves: only the members the app calls.
package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;
import android.os.Environment;

import java.io.File;

/** Sample rate, PCM encoding, output format and folder of the recordings. */
public class RecordConfig {
    RecordFormat format = RecordFormat.WAV;
    int sampleRate = 16000;
    int encodingConfig = AudioFormat.ENCODING_PCM_16BIT;
    /** Until a folder is set, recordings go to "Record" on the device's shared storage. */
    String recordDir = new File(Environment.getExternalStorageDirectory(), "Record").getAbsolutePath();

    public RecordConfig setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public RecordConfig setEncodingConfig(int encodingConfig) {
        this.encodingConfig = encodingConfig;
        return this;
    }

    public RecordConfig setFormat(RecordFormat format) {
        this.format = format;
        return this;
    }

    public String getRecordDir() {
        return recordDir;
    }

    public RecordConfig setRecordDir(String recordDir) {
        this.recordDir = recordDir;
        return this;
    }

    /** Output formats. There is no MP3 encoder here, so MP3 recordings are written as WAV (".wav"). */
    public enum RecordFormat {
        MP3, WAV, PCM
    }
}
