/*
 * Pairs one local file with a checked flag, so a list can show files and mark the ones the user
 * picked to send. The constructor sets both values, and the setters can change them later.
 */
package cn.com.zentavik.bean.info;

import java.io.File;

/**
 * A local file that can be sent to a device.
 */
public class LocalPlayInfo {
    private File file;
    private boolean isCheck;

    public LocalPlayInfo(File file, boolean isCheck) {
        this.file = file;
        this.isCheck = isCheck;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
