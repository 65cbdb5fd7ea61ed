package cn.com.zentavik.bean.event;

/**
 * A cropped video is ready at path; from tells which screen asked for it.
 */
public class OnCropVideoEvent {
    private final int from;
    private final String path;

    public OnCropVideoEvent(int from, String path) {
        this.from = from;
        this.path = path;
    }

    public int getFrom() {
        return from;
    }

    public String getPath() {
        return path;
    }
}
