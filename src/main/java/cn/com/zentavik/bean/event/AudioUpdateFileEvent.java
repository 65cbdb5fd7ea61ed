package cn.com.zentavik.bean.event;

/**
 * Path of an audio file to upload to the device.
 */
public class AudioUpdateFileEvent {
    private final String url;

    public AudioUpdateFileEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
