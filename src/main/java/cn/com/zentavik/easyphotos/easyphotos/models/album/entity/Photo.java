package cn.com.zentavik.easyphotos.easyphotos.models.album.entity;

/**
 * One picked photo or video: its display name (with extension) and its path, which is a file
 * path or a content:// uri.
 */
public class Photo {
    public String name;
    public String path;

    public Photo(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
