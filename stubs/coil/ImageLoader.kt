// Stand-in for coil's ImageLoader: decodes a request's file (an image, or a video frame through a registered
// VideoFrameDecoder) on a worker thread and sets it into the target ImageView on the main thread.
package coil

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import coil.decode.Decoder
import coil.request.ImageRequest
import java.io.File
import java.util.WeakHashMap
import java.util.concurrent.Executors

class ImageLoader private constructor(private val decoders: List<Decoder.Factory>) {

    fun enqueue(request: ImageRequest) {
        val target = request.target ?: return
        if (request.placeholder != 0) target.setImageResource(request.placeholder)
        synchronized(pending) { pending[target] = request }
        executor.execute {
            val file = when (val data = request.data) {
                is File -> data
                is String -> File(data)
                else -> null
            }
            var bitmap: Bitmap? = file?.let { decode(it, request) }
            if (bitmap != null) request.transformations.forEach { bitmap = it.transform(bitmap!!) }
            mainHandler.post {
                // A newer request for the same view wins over this one.
                val latest = synchronized(pending) { pending[target] }
                if (latest === request && bitmap != null) target.setImageBitmap(bitmap)
            }
        }
    }

    private fun decode(file: File, request: ImageRequest): Bitmap? {
        if (!file.isFile) return null
        return BitmapFactory.decodeFile(file.path) ?: decoders.firstNotNullOfOrNull { it.create().decode(file, request) }
    }

    class Builder(context: Context) {
        private val decoders = ArrayList<Decoder.Factory>()

        fun components(builder: ComponentRegistry.Builder.() -> Unit): Builder {
            decoders += ComponentRegistry.Builder().apply(builder).decoders
            return this
        }

        fun build(): ImageLoader = ImageLoader(decoders.toList())
    }

    private companion object {
        val executor = Executors.newFixedThreadPool(2) { runnable -> Thread(runnable, "coil").apply { isDaemon = true } }
        val mainHandler = Handler(Looper.getMainLooper())
        val pending = WeakHashMap<android.widget.ImageView, ImageRequest>()
    }
}
