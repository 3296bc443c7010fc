// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib), which no registry serves: only the members the app calls.
// Records from the microphone (AudioRecord, mono) on a worker thread into the record folder, as WAV (MP3 too: there
// is no MP3 encoder here) or raw PCM. States, loudness, wave data and the finished file are reported on the main thread.
package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordHelper {
    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }

    private static final RecordHelper INSTANCE = new RecordHelper();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile RecordState state = RecordState.IDLE;
    private RecordStateListener stateListener;
    private RecordSoundSizeListener soundSizeListener;
    private RecordResultListener resultListener;
    private RecordFftDataListener fftDataListener;

    public static RecordHelper getInstance() {
        return INSTANCE;
    }

    public RecordState getState() {
        return state;
    }

    public void setListeners(RecordStateListener state, RecordSoundSizeListener soundSize, RecordResultListener result, RecordFftDataListener fft) {
        stateListener = state;
        soundSizeListener = soundSize;
        resultListener = result;
        fftDataListener = fft;
    }

    public synchronized void start(RecordConfig config) {
        if (state != RecordState.IDLE) return;
        int bytesPerSample = config.encodingConfig == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2;
        int bufferSize = AudioRecord.getMinBufferSize(config.sampleRate, AudioFormat.CHANNEL_IN_MONO, config.encodingConfig);
        File file;
        AudioRecord record;
        try {
            File dir = new File(config.recordDir);
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            String name = new SimpleDateFormat("'record_'yyyyMMdd_HH_mm_ss", Locale.US).format(new Date());
            file = new File(dir, name + (config.format == RecordConfig.RecordFormat.PCM ? ".pcm" : ".wav"));
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, config.sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    config.encodingConfig, Math.max(bufferSize, 2048));
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                throw new IOException("microphone not available");
            }
            record.startRecording();
        } catch (IOException | RuntimeException e) {
            error("录音启动失败: " + e.getMessage());
            return;
        }
        setState(RecordState.RECORDING);
        boolean wav = config.format != RecordConfig.RecordFormat.PCM;
        new Thread(() -> capture(record, file, wav, config.sampleRate, bytesPerSample), "record").start();
    }

    public synchronized void stop() {
        // ZlwAudioRecorder also offers pause and resume, but nothing here enters PAUSE, so in
        // practice only RECORDING moves to STOP, which ends the capture loop.
        if (state == RecordState.RECORDING || state == RecordState.PAUSE) setState(RecordState.STOP);
    }

    private void capture(AudioRecord record, File file, boolean wav, int sampleRate, int bytesPerSample) {
        byte[] buf = new byte[2048];
        long total = 0;
        long byteRate = (long) sampleRate * bytesPerSample;
        long started = System.nanoTime();
        try (OutputStream out = new FileOutputStream(file)) {
            if (wav) out.write(new byte[44]);
            while (state == RecordState.RECORDING) {
                int n = record.read(buf, 0, buf.length);
                if (n <= 0) continue;
                out.write(buf, 0, n);
                total += n;
                report(buf, n, bytesPerSample);
                // keeps to real time where the microphone answers faster than it records (e.g. a test double)
                long ahead = total * 1000 / byteRate - (System.nanoTime() - started) / 1_000_000;
                if (ahead > 0) Thread.sleep(ahead);
            }
        } catch (IOException | InterruptedException e) {
            error("录音写入失败: " + e.getMessage());
        } finally {
            record.stop();
            record.release();
        }
        try {
            if (wav) writeWavHeader(file, total, sampleRate, bytesPerSample);
        } catch (IOException e) {
            error("录音写入失败: " + e.getMessage());
        }
        main.post(() -> {
            if (resultListener != null) resultListener.onResult(file);
            setState(RecordState.FINISH);
            setState(RecordState.IDLE);
        });
    }

    private void report(byte[] buf, int n, int bytesPerSample) {
        int samples = n / bytesPerSample;
        if (samples == 0) return;
        // The wave data are the peak levels of up to 64 equal slices of this buffer (16 samples
        // per slot for a 1024-sample read), not the FFT spectrum that ZlwAudioRecorder reports.
        byte[] wave = new byte[Math.min(64, samples)];
        double sum = 0;
        for (int i = 0; i < samples; i++) {
            int v = bytesPerSample == 2 ? (short) ((buf[2 * i] & 0xFF) | buf[2 * i + 1] << 8) : (buf[i] & 0xFF) - 128 << 8;
            sum += (double) v * v;
            int slot = i * wave.length / samples;
            wave[slot] = (byte) Math.max(wave[slot], Math.abs(v) >> 8);
        }
        double rms = Math.sqrt(sum / samples);
        int db = rms < 1 ? 0 : (int) (20 * Math.log10(rms));
        main.post(() -> {
            if (soundSizeListener != null) soundSizeListener.onSoundSize(db);
            if (fftDataListener != null) fftDataListener.onFftData(wave);
        });
    }

    private static void writeWavHeader(File file, long dataLength, int sampleRate, int bytesPerSample) throws IOException {
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            byte[] h = new byte[44];
            put(h, 0, "RIFF");
            le(h, 4, 36 + dataLength, 4);
            put(h, 8, "WAVEfmt ");
            le(h, 16, 16, 4);
            le(h, 20, 1, 2);
            le(h, 22, 1, 2);
            le(h, 24, sampleRate, 4);
            le(h, 28, (long) sampleRate * bytesPerSample, 4);
            le(h, 32, bytesPerSample, 2);
            le(h, 34, 8L * bytesPerSample, 2);
            put(h, 36, "data");
            le(h, 40, dataLength, 4);
            f.write(h);
        }
    }

    private static void put(byte[] h, int at, String s) {
        for (int i = 0; i < s.length(); i++) h[at + i] = (byte) s.charAt(i);
    }

    private static void le(byte[] h, int at, long v, int bytes) {
        for (int i = 0; i < bytes; i++) h[at + i] = (byte) (v >> (8 * i));
    }

    private void setState(RecordState newState) {
        state = newState;
        main.post(() -> {
            if (stateListener != null) stateListener.onStateChange(newState);
        });
    }

    private void error(String message) {
        main.post(() -> {
            if (stateListener != null) stateListener.onError(message);
        });
    }
}
