package cn.com.zentavik.ext

import android.media.MediaMetadataRetriever
import cn.com.zentavik.utils.RxTool
import coil.ImageLoader
import coil.decode.VideoFrameDecoder

/**
 * Grid name of a file: the part before the extension and any "_pj"/"_host" tag, e.g. "A12".
 */
fun String.getSortName(): String = substringBefore(".").substringBefore("_")

/**
 * First character of a grid name: a row letter.
 */
fun patternFirst(s: String): Boolean = s.matches(Regex("[A-Za-z]"))

@JvmName("patternFirstExt")
fun String.patternFirst(): Boolean = patternFirst(this)

/**
 * Second character of a grid name: a column digit.
 */
fun patternSecond(s: String): Boolean = s.matches(Regex("[0-9]"))

@JvmName("patternSecondExt")
fun String.patternSecond(): Boolean = patternSecond(this)

/**
 * Row number to its letter, 1 -> "A".
 */
fun Int.convertNumberToLetter(): String = ('A' + this - 1).toString()

/**
 * Duration in milliseconds of the video at this path, "0" when it cannot be read.
 */
fun String.getVideoPlayTime(): String {
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(this)
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "0"
    } catch (e: Exception) {
        "0"
    } finally {
        retriever.release()
    }
}

private val videoImageLoader by lazy {
    ImageLoader.Builder(RxTool.getContext()).components { add(VideoFrameDecoder.Factory()) }.build()
}

/**
 * Image loader that also decodes video frames.
 */
fun getCoilVideoImageLoader(): ImageLoader = videoImageLoader
