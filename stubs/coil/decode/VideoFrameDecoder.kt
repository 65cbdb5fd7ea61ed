// Stand-in for coil-video's VideoFrameDecoder: the frame of a video file at the request's videoFrameMillis, via MediaMetadataRetriever.
package coil.decode

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import coil.request.ImageRequest
import java.io.File

class VideoFrameDecoder : Decoder {
    override fun decode(file: File, request: ImageRequest): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.path)
            val frameMillis = request.parameters[VIDEO_FRAME_MILLIS_KEY] as? Long ?: 0L
            // The seek option is fixed at OPTION_CLOSEST_SYNC, whereas coil's decoder reads it
            // from the request's videoFrameOption parameter.
            retriever.getFrameAtTime(frameMillis * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }

    class Factory : Decoder.Factory {
        override fun create(): Decoder = VideoFrameDecoder()
    }

    companion object {
        const val VIDEO_FRAME_MILLIS_KEY = "coil#video_frame_millis"
    }
}
