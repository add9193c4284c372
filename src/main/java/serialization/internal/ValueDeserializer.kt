/*
 * Reads a non-null T from a decoder, using the structure given by its descriptor.
 */
package serialization.internal

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

interface ValueDeserializer<T : Any> {
    val descriptor: SerialDescriptor

    fun deserialize(decoder: Decoder): T
}
