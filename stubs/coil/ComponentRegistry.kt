// Stand-in for coil's ComponentRegistry: the decoders an ImageLoader tries after plain image decoding.
package coil

import coil.decode.Decoder

class ComponentRegistry {
    class Builder {
        internal val decoders = ArrayList<Decoder.Factory>()

        fun add(factory: Decoder.Factory): Builder {
            decoders += factory
            return this
        }
    }
}
