package cn.com.zentavik.bean.event;

/**
 * A cloud file was downloaded to path; an empty path means it failed.
 */
public class DownloadNetFileEvent {
    private final String path;
    private final String name;

    public DownloadNetFileEvent(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}
