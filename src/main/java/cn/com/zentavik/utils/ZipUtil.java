/*
 * Writes a zip archive of a folder tree. zip opens the output stream and starts add at the folder
 * under the folder's own name. add then recurses, writing an entry ending in '/' for each folder
 * and copying each file's bytes under its slash-joined relative path. Any IOException aborts the
 * whole archive and removes the partial file.
 */
package cn.com.zentavik.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs a folder, with the folder itself as the top entry.
 */
public class ZipUtil {

    /**
     * Returns false, with no archive left at zipPath, when packing fails.
     */
    public static boolean zip(String srcDir, String zipPath) {
        File src = new File(srcDir);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            // If srcDir is a plain file, add stores it as a single entry under its own name.
            add(out, src, src.getName());
        } catch (IOException e) {
            MyLog.e("ZipUtil", "zip " + srcDir + " failed: " + e.getMessage());
            // try-with-resources has already closed the stream before this catch runs, so the
            // partial file is no longer open when it is deleted.
            new File(zipPath).delete();
            return false;
        }
        return true;
    }

    private static void add(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            // The trailing '/' marks the entry as a folder, which keeps empty folders in the
            // archive.
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Names are joined with '/'. For example, a folder "logs" holding "a/b.txt"
                    // gives the entries "logs/", "logs/a/" and "logs/a/b.txt".
                    add(out, child, name + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
        out.closeEntry();
    }
}
