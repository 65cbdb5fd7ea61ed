/*
 * Inflates one layout per shape type and wires each face's image to the album picker. The position
 * of a view id in the ids array is the face index handed to the activity's renderer, so that array
 * must list faces in the order the renderer numbers its textures. Picked pictures are decoded at
 * reduced size before they are shown and passed on.
 */
package cn.com.zentavik.ui.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import cn.com.zentavik.R
import cn.com.zentavik.easyphotos.easyphotos.EasyPhotos
import cn.com.zentavik.easyphotos.easyphotos.callback.SelectCallback
import cn.com.zentavik.easyphotos.easyphotos.models.album.entity.Photo
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ui.activity.ShowThirdDActivity
import cn.com.zentavik.utils.MyLog
import java.io.File

/**
 * Picture page of ShowThirdDActivity: one image per face of the shape (type 1 cube, 2 cylinder, 3
 * ball). Tapping a face picks a picture from the album; it shows here and on that face of the
 * activity's renderer.
 */
class ThirdDPictureFragment : Fragment() {

    companion object {
        fun newInstance(type: Int) = ThirdDPictureFragment().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }

    /**
     * Read from the arguments each time; with no arguments the type falls back to 1, the cube.
     */
    private val type get() = arguments?.getInt("type", 1) ?: 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Any type other than 1 or 2 gets the ball layout.
        val layout = when (type) {
            1 -> R.layout.fragment_cube_picture
            2 -> R.layout.fragment_cylinder_picture
            else -> R.layout.fragment_ball_picture
        }
        return inflater.inflate(layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // in the renderers' face order
        val ids = when (type) {
            1 -> intArrayOf(R.id.ivFront, R.id.ivBack, R.id.ivLeft, R.id.ivRight, R.id.ivTop, R.id.ivBelow)
            2 -> intArrayOf(R.id.ivSide, R.id.ivTop, R.id.ivBelow)
            else -> intArrayOf(R.id.ivBall)
        }
        ids.forEachIndexed { index, id ->
            val imageView = view.findViewById<ImageView>(id)
            imageView.onClick {
                // When the fragment is no longer attached to an activity, the tap does nothing.
                EasyPhotos.start(activity ?: return@onClick, object : SelectCallback() {
                    override fun onResult(photos: ArrayList<Photo>?, paths: ArrayList<String>?, isOriginal: Boolean) {
                        // If no photo was picked or the picture can't be decoded, the face stays
                        // unchanged.
                        val bitmap = decode(photos?.firstOrNull()?.path ?: return) ?: return
                        imageView.setImageBitmap(bitmap)
                        (activity as? ShowThirdDActivity)?.render?.setBitmap(index, bitmap)
                    }
                }, "image/*")
            }
        }
    }

    // Reads a picture (file path or content uri), scaled down by powers of two to at most 1024 px.
    private fun decode(path: String): Bitmap? = try {
        // Paths starting with a slash are files; anything else, such as a content URI, is parsed
        // as a URI.
        val uri = if (path.startsWith("/")) Uri.fromFile(File(path)) else Uri.parse(path)
        val resolver = requireContext().contentResolver
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true; inSampleSize = 1 }
        // The first pass reads only the size into outWidth and outHeight.
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        // Doubles the sample size until the larger side fits: 4000 by 3000 goes to 2 (2000), then
        // 4 (1000), and decodes at about 1000 by 750.
        while (maxOf(options.outWidth, options.outHeight) / options.inSampleSize > 1024) {
            options.inSampleSize *= 2
        }
        options.inJustDecodeBounds = false
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    } catch (e: Exception) {
        MyLog.e("ThirdDPictureFragment", "decode $path: $e")
        null
    }
}
