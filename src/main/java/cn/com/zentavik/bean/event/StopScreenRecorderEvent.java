package cn.com.zentavik.bean.event;

/**
 * The screen recording stopped; url is the recorded file.
 */
public class StopScreenRecorderEvent {
    private final String url;

    public StopScreenRecorderEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
