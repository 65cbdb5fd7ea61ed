/*
 * Turns a YUV_420_888 camera frame into a rotated JPEG file and bitmap. imageToByteBuffer packs
 * the cropped planes into NV21 bytes. coverImage converts those bytes to an ARGB bitmap with
 * RenderScript's YUV-to-RGB intrinsic. adjustPhotoRotation then turns that bitmap 90 degrees onto
 * a new one.
 */
package cn.com.zentavik.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Paint
import android.media.Image
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicYuvToRGB
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer

object ImageUtils {


    /**
     * Copies each plane's crop rectangle row by row, dropping row padding and pixel gaps, so the
     * width*height luma bytes come first, then width*height/2 interleaved chroma bytes.
     */
    private fun imageToByteBuffer(image: Image): ByteBuffer {
        val rect = image.cropRect
        val width = rect.width()
        val height = rect.height()
        val planes = image.planes
        val rowData = ByteArray(planes[0].rowStride)
        var channelOffset = 0
        var outputStride = 0
        // YUV_420_888 has 12 bits per pixel, so a 640x480 crop needs 640*480*12/8 = 460800 bytes.
        val i = width * height * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8
        val data = ByteBuffer.allocateDirect(i)
        for (i in 0 until 3) {
            when (i) {
                0 -> {
                    channelOffset = 0
                    outputStride = 1
                }

                // U samples land on odd offsets and V samples (case 2) on even offsets after the
                // luma block, giving NV21's V-first interleave.
                1 -> {
                    channelOffset = width * height + 1
                    outputStride = 2
                }

                2 -> {
                    channelOffset = width * height
                    outputStride = 2
                }
            }
            val buffer = planes[i].buffer
            val rowStride = planes[i].rowStride
            val pixelStride = planes[i].pixelStride
            // Chroma planes are subsampled by two both ways, so their width, height and crop
            // origin are halved.
            val shift = if (i == 0) 0 else 1
            val w = width shr shift
            val h = height shr shift
            buffer.position((rect.top shr shift) * rowStride + (rect.left shr shift) * pixelStride)
            for (row in 0 until h) {
                var length: Int
                // Only packed luma rows get this bulk copy. Otherwise the row is read up to its
                // last sample and every pixelStride-th byte is kept, e.g. w=320 with pixelStride 2
                // reads 639 bytes.
                if (pixelStride == 1 && outputStride == 1) {
                    length = w
                    buffer.get(data.array(), channelOffset, length)
                    channelOffset += length
                } else {
                    length = (w - 1) * pixelStride + 1
                    buffer.get(rowData, 0, length)
                    for (col in 0 until w) {
                        data.array().set(channelOffset, rowData[col * pixelStride])
                        channelOffset += outputStride
                    }
                }
                // Not done after the last row, so the position never passes the end of a buffer
                // whose final row lacks padding.
                if (row < h - 1) {
                    buffer.position(buffer.position() + rowStride - length)
                }
            }
        }
        return data
    }


    /**
     * yuv图像转RGB bitmap，旋转90度后以jpeg保存到path
     */
    fun coverImage(path: String, vararg images: Image?): Bitmap {
        MyLog.e("meixi", "coverImage")
        val yb = images[0]!!.planes[0].buffer
        val yIn = ByteArray(yb!!.remaining())
        yb[yIn]

        val nv21 = imageToByteBuffer(
            images[0]!!
        )

        val rs = RenderScript.create(RxTool.getContext())
        val bitmap = Bitmap.createBitmap(
            images[0]!!.width, images[0]!!.height, Bitmap.Config.ARGB_8888
        )

        val bmpout = Allocation.createFromBitmap(rs, bitmap)
        val ain = Allocation.createSized(rs, Element.U8(rs), nv21.array().size)
        ain.copyFrom(nv21.array())
        val script = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs))
        script.setInput(ain)
        script.forEach(bmpout)
        bmpout.copyTo(bitmap)
        val bitmapAdjustRotation = adjustPhotoRotation(bitmap, 90)
        val file = File(path)
        try {
            FileOutputStream(file).use { outputStream ->
                bitmapAdjustRotation.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }
        } finally {
            // Runs even if the JPEG write fails. The unrotated bitmap can be recycled because the
            // rotation drew into a separate bitmap, which is the one returned.
            images[0]!!.close()
            bitmap.recycle()
            ain.destroy()
            bmpout.destroy()
            rs.destroy()
        }

        return bitmapAdjustRotation
    }

    /**
     * Rotates about the centre, then shifts the translation to (height, 0) for 90 degrees, mapping
     * a 640x480 bitmap's corner (0,0) to (480,0) inside a 480x640 result.
     */
    private fun adjustPhotoRotation(bm: Bitmap, orientationDegree: Int): Bitmap {
        val m = Matrix()
        m.setRotate(
            orientationDegree.toFloat(), bm.width.toFloat() / 2, bm.height.toFloat() / 2
        )
        val targetX: Float
        val targetY: Float
        if (orientationDegree == 90) {
            targetX = bm.height.toFloat()
            targetY = 0f
        } else {
            targetX = bm.height.toFloat()
            targetY = bm.width.toFloat()
        }
        val values = FloatArray(9)
        m.getValues(values)
        val x1 = values[Matrix.MTRANS_X]
        val y1 = values[Matrix.MTRANS_Y]
        m.postTranslate(targetX - x1, targetY - y1)
        var canvasBitmap = Bitmap.createBitmap(bm.height, bm.width, Bitmap.Config.ARGB_8888)
        val paint = Paint()
        val canvas = Canvas(canvasBitmap)
        canvas.drawBitmap(bm, m, paint)
        return canvasBitmap
    }


}
