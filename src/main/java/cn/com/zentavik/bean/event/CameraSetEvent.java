/*
 * Event with final fields that carries a camera's ISO range and exposure-time range together with
 * one current exposure-time value; all three are fixed when it is built.
 */
package cn.com.zentavik.bean.event;

import android.util.Range;

/**
 * Ranges the opened camera supports, and its current exposure time.
 */
public class CameraSetEvent {
    private final Range<Integer> isoRange;
    private final Range<Long> expTimeRange;
    /**
     * A plain long, so unlike the two ranges it can never be null.
     */
    private final long expTime;

    public CameraSetEvent(Range<Integer> isoRange, Range<Long> expTimeRange, long expTime) {
        this.isoRange = isoRange;
        this.expTimeRange = expTimeRange;
        this.expTime = expTime;
    }

    public Range<Integer> getIsoRange() {
        return isoRange;
    }

    public Range<Long> getExpTimeRange() {
        return expTimeRange;
    }

    public long getExpTime() {
        return expTime;
    }
}
