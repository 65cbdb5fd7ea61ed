// Stand-in for RecorderLib's RecordManager: records the microphone with android.media.MediaRecorder.
package com.zlw.main.recorderlib;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * MediaRecorder has no MP3 encoder, so whatever format is asked for, the sound is AAC in an .m4a
 * file (ffmpeg reads it the same way). The waveform data are the recorder's peak level, sampled
 * every 100 ms and spread over 64 bytes (0..127).
 */
public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecordConfig.RecordFormat format = RecordConfig.RecordFormat.MP3;
    private String recordDir = "";
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;
    private RecordFftDataListener fftDataListener;
    private MediaRecorder recorder;
    private File file;
    private final Runnable levelTask = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) return;
            if (fftDataListener != null) {
                byte[] data = new byte[64];
                Arrays.fill(data, (byte) (recorder.getMaxAmplitude() * 127 / 32767));
                fftDataListener.onFftData(data);
            }
            handler.postDelayed(this, 100);
        }
    };

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        this.format = format;
    }

    public void changeRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public void setRecordFftDataListener(RecordFftDataListener listener) {
        fftDataListener = listener;
    }

    /**
     * No init call is needed or offered here, and recording starts from the settings this object
     * holds, unlike RecorderLib, whose RecordManager must be initialised with the Application
     * before start.
     */
    public void start() {
        if (recorder != null) return;
        file = new File(recordDir, "record_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".m4a");
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(file.getPath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            mediaRecorder.release();
            if (stateListener != null) stateListener.onError(String.valueOf(e.getMessage()));
            return;
        }
        recorder = mediaRecorder;
        if (stateListener != null) stateListener.onStateChange(RecordHelper.RecordState.RECORDING);
        handler.post(levelTask);
    }

    /** Ends the recording and hands its file to the result listener. */
    public void stop() {
        if (recorder == null) return;
        handler.removeCallbacks(levelTask);
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
            if (stateListener != null) stateListener.onError(String.valueOf(e.getMessage()));
        }
        recorder.release();
        recorder = null;
        if (stateListener != null) stateListener.onStateChange(RecordHelper.RecordState.FINISH);
        if (ok && resultListener != null) resultListener.onResult(file);
    }
}
