/*
 * Writes a non-null T to an encoder, using the structure given by its descriptor.
 */
package serialization.internal

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

interface ValueSerializer<T : Any> {
    val descriptor: SerialDescriptor

    fun serialize(encoder: Encoder, value: T)
}
