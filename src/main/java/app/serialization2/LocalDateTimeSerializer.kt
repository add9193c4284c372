/*
 * Converts kotlinx.datetime.LocalDateTime, a date plus wall-clock time with no zone or offset, to
 * an ISO-8601 string and back, so readers get exactly the stored fields with no zone applied.
 */
package app.serialization2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public class LocalDateTimeSerializer : KSerializer<kotlinx.datetime.LocalDateTime> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LocalDateTime", PrimitiveKind.STRING)

    override fun serialize(
        encoder: Encoder,
        value: kotlinx.datetime.LocalDateTime
    ) = encoder.encodeString(value.toString())

    override fun deserialize(
        decoder: Decoder
    ): kotlinx.datetime.LocalDateTime = kotlinx.datetime.LocalDateTime.parse(decoder.decodeString())
}
