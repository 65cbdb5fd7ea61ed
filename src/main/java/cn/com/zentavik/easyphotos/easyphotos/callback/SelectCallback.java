package cn.com.zentavik.easyphotos.easyphotos.callback;

import java.util.ArrayList;

import cn.com.zentavik.easyphotos.easyphotos.models.album.entity.Photo;

/**
 * Receives what the album returns. photos and paths run in the same order; a path may be a
 * content:// uri, which the subclasses turn into a file.
 */
public abstract class SelectCallback {
    public abstract void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal);

    /** The album was closed without a choice. */
    public void onCancel() {
    }
}
