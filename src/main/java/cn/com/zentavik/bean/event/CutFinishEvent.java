package cn.com.zentavik.bean.event;

/**
 * A video was cut into a folder named by the time it was made.
 */
public class CutFinishEvent {
    private final String currentTime;

    public CutFinishEvent(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getCurrentTime() {
        return currentTime;
    }
}
