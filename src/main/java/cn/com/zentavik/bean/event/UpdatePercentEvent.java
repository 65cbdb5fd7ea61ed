/*
 * Event with one final int percentage; nothing here clamps it to the stated range.
 */
package cn.com.zentavik.bean.event;

/**
 * Progress of an upload, 0 to 100.
 */
public class UpdatePercentEvent {
    private final int percent;

    public UpdatePercentEvent(int percent) {
        this.percent = percent;
    }

    public int getPercent() {
        return percent;
    }
}
