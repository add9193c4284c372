/*
 * Stores kotlinx.datetime.Instant values as ISO-8601 strings under a STRING descriptor named
 * Instant; decoding reverses encoding through Instant.parse.
 */
package app.serialization2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object InstantSerializer : KSerializer<kotlinx.datetime.Instant> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): kotlinx.datetime.Instant {
        return kotlinx.datetime.Instant.parse(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: kotlinx.datetime.Instant) {
        // toString gives the UTC ISO form ending in Z, which Instant.parse in deserialize accepts,
        // so a written value reads back as the same instant.
        encoder.encodeString(value.toString())
    }
}
