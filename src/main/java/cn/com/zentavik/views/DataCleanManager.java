/*
 * Measures and empties the app's internal cache folder and, when external storage is mounted, its
 * external cache folder as well. Both jobs walk the folder trees recursively. getFolderSize adds
 * up file lengths, and deleteContents removes children depth first so that each folder is already
 * empty when it is deleted.
 */
package cn.com.zentavik.views;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部与外部 cache 目录）的大小统计与清理。
 */
public class DataCleanManager {

    /** 缓存总大小，以 M 为单位保留一位小数，如 "1.5M"。 */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        // Bytes are converted to MiB and formatted with the US locale so the decimal separator is
        // a point. For example, 1572864 bytes gives "1.5M".
        return String.format(Locale.US, "%.1fM", size / 1024f / 1024f);
    }

    /** 删除缓存目录下的全部内容，目录本身保留。 */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles returns null for a plain file and for a folder that cannot be read, so such a
        // node counts only its own length.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A folder's children are emptied first because File.delete fails on a non-empty
            // folder. Deletes that fail are ignored.
            deleteContents(child);
            child.delete();
        }
    }
}
