/*
 * Immutable settings of a screen recording; ScreenRecorder passes width, height, framerate and
 * bitrate to MediaRecorder.
 */
package cn.com.zentavik.screenrecorder;

import android.media.MediaCodecInfo;

/** What a screen recording is encoded as. */
public class VideoEncodeConfig {
    public final int width;
    public final int height;
    /**
     * Bits per second, as toString's "bps" shows and MediaRecorder.setVideoEncodingBitRate takes.
     */
    public final int bitrate;
    public final int framerate;
    public final int iframeInterval;
    public final String codecName;
    public final String mimeType;
    /**
     * One built by Utils.toProfileLevel from a string without exactly one dash holds 0 for both
     * fields.
     */
    public final MediaCodecInfo.CodecProfileLevel codecProfileLevel;

    public VideoEncodeConfig(int width, int height, int bitrate, int framerate, int iframeInterval, String codecName,
                             String mimeType, MediaCodecInfo.CodecProfileLevel codecProfileLevel) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.framerate = framerate;
        this.iframeInterval = iframeInterval;
        this.codecName = codecName;
        this.mimeType = mimeType;
        this.codecProfileLevel = codecProfileLevel;
    }

    @Override
    public String toString() {
        // For 1280, 720, 4000000, 30 it begins VideoEncodeConfig{1280x720, 4000000 bps, 30 fps,
        // then codecName and mimeType; iframeInterval is left out.
        return "VideoEncodeConfig{" + width + "x" + height + ", " + bitrate + " bps, " + framerate + " fps, " + codecName + ", " + mimeType + "}";
    }
}
