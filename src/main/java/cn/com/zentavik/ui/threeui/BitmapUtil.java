/*
 * Creates any missing parent folders, then writes the bitmap at JPEG quality 100; a failure is
 * only logged, so callers get no sign of whether the file was written.
 */
package cn.com.zentavik.ui.threeui;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import cn.com.zentavik.utils.MyLog;

/**
 * Writes bitmaps to files.
 */
public class BitmapUtil {

    // 以JPEG保存位图，已有文件被覆盖
    public static void saveMyBitmap(String path, Bitmap bitmap) {
        File file = new File(path);
        // A bare file name has no parent folder to create.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            MyLog.e("BitmapUtil", "saveMyBitmap " + path + ": " + e);
        }
    }
}
