/*
 * Pairs one cut video file with a selection flag, so a list can mark the chosen files. The
 * constructor sets both values, the setters change them, and the flag is read through isSelect.
 */
package cn.com.zentavik.bean.info;

import java.io.File;

/**
 * A cut video in a local folder.
 */
public class LocalVideoDetailInfo {
    private File file;
    private boolean isSelect;

    public LocalVideoDetailInfo(File file, boolean isSelect) {
        this.file = file;
        this.isSelect = isSelect;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
