package cn.com.zentavik.bean.info;

import java.io.File;

/**
 * A local folder of cut videos.
 */
public class LocalVideoPjListInfo {
    private File file;
    /** Number of files in it. */
    private int count;

    public LocalVideoPjListInfo(File file, int count) {
        this.file = file;
        this.count = count;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
