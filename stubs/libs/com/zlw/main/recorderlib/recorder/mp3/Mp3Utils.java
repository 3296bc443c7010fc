// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib), which no registry serves: only the members the app calls.
package com.zlw.main.recorderlib.recorder.mp3;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class Mp3Utils {
    /** Duration of an audio file in ms (0 when unknown): from the header for WAV, else from the media metadata. */
    public static long getDuration(String path) {
        if (path == null || !new File(path).isFile()) return 0;
        try (RandomAccessFile f = new RandomAccessFile(path, "r")) {
            byte[] h = new byte[44];
            if (f.read(h) == 44 && new String(h, 0, 4, "US-ASCII").equals("RIFF")) {
                long byteRate = (h[28] & 0xFFL) | (h[29] & 0xFFL) << 8 | (h[30] & 0xFFL) << 16 | (h[31] & 0xFFL) << 24;
                return byteRate == 0 ? 0 : (f.length() - 44) * 1000 / byteRate;
            }
        } catch (IOException e) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }
}
