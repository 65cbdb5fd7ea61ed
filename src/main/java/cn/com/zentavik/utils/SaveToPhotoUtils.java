/*
 * Copies a file into the shared MediaStore image or video collection. It inserts a new row named
 * after the file, streams the file's bytes into that row, and shows a success or failure toast. If
 * a failure comes after the row was created, the row is deleted, so no empty gallery entry is left
 * behind.
 */
package cn.com.zentavik.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

import cn.com.zentavik.R;

/**
 * Copies a picture or video into the phone's gallery.
 */
public class SaveToPhotoUtils {

    public static void saveBitmap(Context context, boolean isVideo, String path) {
        File file = new File(path);
        // The MIME type is guessed from the file's extension. When there is no guess, isVideo
        // decides: a name with an unrecognized extension becomes video/mp4 when isVideo is true
        // and image/jpeg otherwise.
        String mimeType = URLConnection.guessContentTypeFromName(file.getName());
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType != null ? mimeType : isVideo ? "video/mp4" : "image/jpeg");
        ContentResolver resolver = context.getContentResolver();
        Uri collection = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Declared outside the try so the catch block can tell whether a row was created and must
        // be removed.
        Uri uri = null;
        try {
            uri = resolver.insert(collection, values);
            try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                byte[] buffer = new byte[8192];
                int length;
                // Copies in 8 KB chunks until read reports end of file.
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            }
            RxToast.normal(context.getString(R.string.common_success));
        } catch (Exception e) {
            MyLog.e("SaveToPhotoUtils", "save " + path + " failed: " + e.getMessage());
            // uri is still null when the insert itself threw, and then there is no row to remove.
            if (uri != null) {
                try {
                    // Errors during cleanup are swallowed, so the user still sees the failure
                    // toast.
                    resolver.delete(uri, null, null);
                } catch (Exception ignored) {
                }
            }
            RxToast.error(R.string.save_Fail);
        }
    }
}
