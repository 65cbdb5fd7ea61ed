/*
 * Holds one cut request for a video: start and end points as ints, the full duration as a long,
 * and the scale at which the preview was shown. It implements Serializable, so Java serialization
 * can write it whole. No code here checks that start comes before end or that end fits within the
 * duration.
 */
package cn.com.zentavik.bean.info;

import java.io.Serializable;

/**
 * Part of a video to cut and the scale it was shown at.
 */
public class VideoEditInfo implements Serializable {
    private int startTime;
    private int endTime;
    private long duration;
    private float scale;

    /**
     * No unit is fixed here, so keep startTime, endTime and duration in the same unit. For
     * example, 1000 to 5000 out of 10000 cuts out 4000 units, 40% of the video.
     */
    public VideoEditInfo(int startTime, int endTime, long duration, float scale) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.scale = scale;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
