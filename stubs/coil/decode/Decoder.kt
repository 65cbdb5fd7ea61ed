// Stand-in for coil's Decoder: turns a file that is not a plain image into a Bitmap (null: not this decoder's kind).
package coil.decode

import android.graphics.Bitmap
import coil.request.ImageRequest
import java.io.File

fun interface Decoder {
    fun decode(file: File, request: ImageRequest): Bitmap?

    fun interface Factory {
        fun create(): Decoder
    }
}
