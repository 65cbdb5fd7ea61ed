package cn.com.zentavik.screenrecorder;

import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;

/**
 * Records a virtual display into an MP4 file: the display draws into the surface of a
 * MediaRecorder that encodes H.264 at the size, bit rate and frame rate of the video config.
 * Sound is not recorded.
 */
public class ScreenRecorder {
    public interface Callback {
        void onStart();

        /** error is null when the recording ended normally. */
        void onStop(Throwable error);
    }

    private final VideoEncodeConfig video;
    private final VirtualDisplay display;
    private final String dstPath;
    private MediaRecorder recorder;
    private Callback callback;

    public ScreenRecorder(VideoEncodeConfig video, AudioEncodeConfig audio, VirtualDisplay display, String dstPath) {
        this.video = video;
        this.display = display;
        this.dstPath = dstPath;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void start() {
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoSize(video.width, video.height);
            mediaRecorder.setVideoFrameRate(video.framerate);
            mediaRecorder.setVideoEncodingBitRate(video.bitrate);
            mediaRecorder.setOutputFile(dstPath);
            mediaRecorder.prepare();
            if (display != null) display.setSurface(mediaRecorder.getSurface());
            mediaRecorder.start();
        } catch (Exception e) {
            mediaRecorder.release();
            if (callback != null) callback.onStop(e);
            return;
        }
        recorder = mediaRecorder;
        if (callback != null) callback.onStart();
    }

    public void quit() {
        if (recorder == null) return;
        Throwable error = null;
        if (display != null) display.setSurface(null);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            error = e;
        }
        recorder.release();
        recorder = null;
        if (callback != null) callback.onStop(error);
    }
}
