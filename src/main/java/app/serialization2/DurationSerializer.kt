/*
 * Converts kotlin.time.Duration to and from its ISO-8601 text, so a format stores a duration as a
 * plain string, for example ninety minutes as PT1H30M.
 */
package app.serialization2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public class DurationSerializer : KSerializer<kotlin.time.Duration> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("kotlin.time.Duration", PrimitiveKind.STRING)

    override fun serialize(
        encoder: Encoder,
        value: kotlin.time.Duration
    ) = encoder.encodeString(value.toIsoString())

    /**
     * parseIsoString throws IllegalArgumentException on text that is not an ISO duration, so
     * malformed input fails the whole decode.
     */
    override fun deserialize(
        decoder: Decoder
    ): kotlin.time.Duration = kotlin.time.Duration.parseIsoString(decoder.decodeString())
}
