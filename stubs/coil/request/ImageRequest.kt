// Stand-in for coil's ImageRequest: what to load (data), where to show it (target), the placeholder and transformations.
package coil.request

import android.content.Context
import android.widget.ImageView
import coil.transform.Transformation

class ImageRequest private constructor(
    val data: Any?,
    val target: ImageView?,
    val placeholder: Int,
    val transformations: List<Transformation>,
    val parameters: Map<String, Any?>
) {
    // The context is taken as coil takes it; loading here needs none.
    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        private var data: Any? = null
        private var target: ImageView? = null
        private var placeholder = 0
        private var transformations: List<Transformation> = emptyList()
        private val parameters = HashMap<String, Any?>()

        fun data(data: Any?) = apply { this.data = data }

        fun target(imageView: ImageView) = apply { target = imageView }

        fun placeholder(drawableResId: Int) = apply { placeholder = drawableResId }

        fun transformations(vararg transformations: Transformation) = apply { this.transformations = transformations.toList() }

        fun setParameter(key: String, value: Any?) = apply { parameters[key] = value }

        fun build() = ImageRequest(data, target, placeholder, transformations, HashMap(parameters))
    }
}
