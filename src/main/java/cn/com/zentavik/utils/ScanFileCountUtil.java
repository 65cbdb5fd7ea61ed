/*
 * Scans one folder, without descending into subfolders, for files whose lower-cased name ends in
 * one of the listed picture or video extensions. The list of their paths is posted to the handler
 * as a message with what 0. A Builder captures the handler and the folder path. scanCountFile does
 * the scan on the calling thread, and the result is delivered on the handler's thread. When the
 * folder cannot be listed, an empty list is still posted.
 */
package cn.com.zentavik.utils;

import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the pictures and videos directly in a folder and hands the paths (Message.obj, a
 * List of String) to a handler.
 */
public class ScanFileCountUtil {

    private static final String[] MEDIA_TYPES = {".jpg", ".jpeg", ".png", ".mp4"};

    private final Handler handler;
    private final String filePath;

    private ScanFileCountUtil(Builder builder) {
        handler = builder.handler;
        filePath = builder.filePath;
    }

    public void scanCountFile() {
        List<String> paths = new ArrayList<>();
        File[] files = new File(filePath).listFiles();
        if (files != null) {
            for (File file : files) {
                // Lower-casing with Locale.ROOT lets a name like "IMG.JPG" match ".jpg" whatever
                // the phone's language is.
                String name = file.getName().toLowerCase(Locale.ROOT);
                for (String type : MEDIA_TYPES) {
                    // isFile skips folders whose names happen to end in a media extension. break
                    // stops checking the remaining extensions once one matches, so each file is
                    // added at most once.
                    if (file.isFile() && name.endsWith(type)) {
                        paths.add(file.getPath());
                        break;
                    }
                }
            }
        }
        handler.obtainMessage(0, paths).sendToTarget();
    }

    public static class Builder {
        private final Handler handler;
        private String filePath = "";

        public Builder(Handler handler) {
            this.handler = handler;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public ScanFileCountUtil create() {
            return new ScanFileCountUtil(this);
        }
    }
}
