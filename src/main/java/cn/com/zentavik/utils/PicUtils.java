/*
 * Converts image files to JPEG on disk in two ways. ImgToJPG decodes a file and turns it upright
 * from EXIF through readPictureDegree and rotaingImageView. It then cuts the largest centred
 * square, scales it to a given side and writes name.jpg into a given directory. ImgToJPG1 writes a
 * JPEG beside the source: unchanged in size when both sides are at most 480, otherwise stretched
 * to 480 by 480. Both return the written path or an empty string. A table maps a file's first four
 * bytes, as upper-case hex, to a suffix name.
 */
package cn.com.zentavik.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.ArrayMap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class PicUtils {

    private static final String TAG = "PicUtils";

    private static final String BMP = "bmp";
    private static final String JPG = "jpg";
    private static final String JPEG = "jpeg";
    private static final String PNG = "png";

    private static final List<String> fileSuffixes = Arrays.asList(
            PNG,
            JPG,
            JPEG,
            BMP);

    /**
     * filepath is joined to the name with no separator, so it must end with one. The name keeps
     * everything up to the last dot: "a.png" becomes "a.jpg", and a name without a dot becomes
     * "jpg".
     */
    public static String ImgToJPG(File file, String filepath, String size) {
        String srcPath = file.getPath();
        String path = file.getName().substring(0, file.getName().lastIndexOf(".") + 1) + "jpg";
        return convertToJpg(srcPath, filepath + path, size);
    }

    /**
     * Decodes the image, rotates it upright from EXIF, then crops it to a centred square scaled to
     * size pixels a side. Returns jpgPath, or "" if the image cannot be decoded or on an IOException.
     */
    private static String convertToJpg(String srcPath, String jpgPath, String size) {
        MyLog.e("meixi", "jpgFilePath==" + jpgPath);
        Bitmap bitmap = null;
        // A non-numeric size throws NumberFormatException out of this method, since only
        // IOException is caught below.
        int osize = Integer.parseInt(size);

        bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            return "";
        }
        Bitmap bitmap1 = null;
        // rotaingImageView recycles bitmap whenever it makes a rotated copy, so only bitmap1 is
        // used from here.
        bitmap1 = rotaingImageView(PicUtils.readPictureDegree(srcPath), bitmap);
        try {
            // Both tests hold only when width equals height, so the crop starts at 0,0 and only
            // scaling happens. For example, 1000 by 1000 with size 300 gives scale 0.3 and a 300
            // by 300 result.
            if (bitmap1.getWidth() <= bitmap1.getHeight() && bitmap1.getHeight() <= bitmap1.getWidth()) {
                float scale = (float) osize / (float) bitmap1.getWidth();
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                bitmap1 = Bitmap.createBitmap(bitmap1, 0, (bitmap1.getHeight() - bitmap1.getWidth()) / 2, bitmap1.getWidth(), bitmap1.getWidth(), matrix, true);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(jpgPath));
                // The stream is flushed only when compress reports success, and is always closed.
                try {
                    if (bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream)) {
                        bufferedOutputStream.flush();
                    }
                } finally {
                    bufferedOutputStream.close();
                }
            } else {
                // Landscape: the side is the height and the square is centred horizontally. For
                // example, 4000 by 3000 with size 480 gives scale 0.16 and x offset 500, so a 3000
                // by 3000 region becomes 480 by 480.
                if (bitmap1.getWidth() > bitmap1.getHeight()) {
                    float scale = (float) osize / (float) bitmap1.getHeight();
                    Matrix matrix = new Matrix();
                    matrix.postScale(scale, scale);
                    bitmap1 = Bitmap.createBitmap(bitmap1, (bitmap1.getWidth() - bitmap1.getHeight()) / 2, 0, bitmap1.getHeight(), bitmap1.getHeight(), matrix, true);
                } else if (bitmap1.getWidth() < bitmap1.getHeight()) {
                    float scale = (float) osize / (float) bitmap1.getWidth();
                    Matrix matrix = new Matrix();
                    matrix.postScale(scale, scale);
                    bitmap1 = Bitmap.createBitmap(bitmap1, 0, (bitmap1.getHeight() - bitmap1.getWidth()) / 2, bitmap1.getWidth(), bitmap1.getWidth(), matrix, true);
                }
                // FileOutputStream truncates any existing file at jpgPath; quality 100 is JPEG's
                // highest setting.
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(jpgPath));
                try {
                    if (bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream)) {
                        bufferedOutputStream.flush();
                    }
                } finally {
                    bufferedOutputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            jpgPath = "";
        } finally {
            if (bitmap1 != null) {
                bitmap1.recycle();
            }
        }
        return jpgPath;
    }

    /**
     * Both the result of delete and any exception are ignored.
     */
    public static void deleteFile(String path) {
        try {
            File file = new File(path);
            file.delete();
        } catch (Exception e) {

        }
    }

    /**
     * Only the three pure rotation tags map to degrees. A missing tag, a normal, flipped or
     * transposed orientation, or an IOException reading the file gives 0.
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            MyLog.e("TAG", "原图被旋转角度：" + " ========== " + orientation);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * For 90 and 270 degrees the result has width and height swapped. If memory runs out, the
     * input is returned unrotated. When a new bitmap is made, the input is recycled, so callers
     * must use only the returned bitmap.
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bmp) {
        MyLog.e("TAG", "angle===" + angle);
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap resizedBitmap = null;
        try {
            resizedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
                    bmp.getHeight(), matrix, true);
        } catch (OutOfMemoryError ex) {

        }
        if (resizedBitmap == null) {
            resizedBitmap = bmp;
        }
        if (bmp != resizedBitmap) {
            bmp.recycle();
        }
        return resizedBitmap;
    }

    /**
     * Reads up to four bytes; any not read stay zero. Returns null if the file cannot be opened or
     * read.
     */
    private static String getFileHeader(String filePath) {
        String type = null;
        byte[] b = new byte[4];
        FileInputStream is = null;
        try {
            is = new FileInputStream(filePath);
            is.read(b, 0, b.length);
            type = bytesToHexString(b);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * & 0xFF stops sign extension, so byte -1 prints as FF rather than FFFFFFFF. A single hex
     * digit is padded, so 0x0A gives 0A. Null or empty input gives "".
     */
    private static String bytesToHexString(byte[] src) {
        StringBuilder builder = new StringBuilder();
        if (src == null || src.length <= 0) {
            return "";
        }
        String hv;
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            hv = Integer.toHexString(v).toUpperCase();
            if (hv.length() < 2) {
                builder.append(0);
            }
            builder.append(hv);
        }
        return builder.toString();
    }

    /**
     * Keys are four-byte headers in the form bytesToHexString produces.
     */
    private static final ArrayMap<String, String> mFileTypes = new ArrayMap<>();

    static { mFileTypes.put("FFD8FFE0", JPG);
        mFileTypes.put("89504E47", PNG);
        mFileTypes.put("424D5A52", BMP);
    }

    /**
     * The output path replaces the source's extension with jpg, so for a source already named .jpg
     * it equals the source path.
     */
    public static String ImgToJPG1(File file) {
        String srcPath = file.getPath();
        String header = getFileHeader1(srcPath);
        String type = mFileTypes.get(header);
        String path = srcPath.substring(0, srcPath.lastIndexOf(".") + 1) + "jpg";
        return convertToJpg1(srcPath, path);
    }

    private static String convertToJpg1(String srcPath, String jpgPath) {
        Bitmap bitmap = null;

        bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            return "";
        }
        try {
            // Small images keep their size and are only re-encoded.
            if (bitmap.getWidth() <= 480 && bitmap.getHeight() <= 480) {
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(jpgPath));
                try {
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream)) {
                        bufferedOutputStream.flush();
                    }
                } finally {
                    bufferedOutputStream.close();
                }
            } else {
                // Each axis is scaled on its own, so the aspect ratio is not kept. For example,
                // 960 by 640 gives factors 0.5 and 0.75, and 600 by 300 is enlarged vertically;
                // both end at 480 by 480.
                float scaleWidth = ((float) 480) / bitmap.getWidth();
                float scaleHeight = ((float) 480) / bitmap.getHeight();
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(jpgPath));
                try {
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream)) {
                        bufferedOutputStream.flush();
                    }
                } finally {
                    bufferedOutputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            jpgPath = "";
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        return jpgPath;
    }

    private static String getFileHeader1(String filePath) {
        String type = null;
        byte[] b = new byte[4];
        FileInputStream is = null;
        try {
            is = new FileInputStream(filePath);
            is.read(b, 0, b.length);
            type = bytesToHexString(b);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return type;
    }

}
