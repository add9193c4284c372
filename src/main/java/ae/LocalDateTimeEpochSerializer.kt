/*
 * Stores a LocalDateTime as epoch milliseconds, converted through the device's current default
 * time zone both when writing and when reading.
 */
package ae

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalDateTimeEpochSerializer : KSerializer<LocalDateTime> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LocalDateTimeEpoch", PrimitiveKind.LONG)

    override fun deserialize(decoder: Decoder): LocalDateTime {
        // With UTC as the system zone, 0 reads back as 1970-01-01T00:00; in a zone at UTC+2 the
        // same 0 becomes 02:00.
        return Instant.fromEpochMilliseconds(decoder.decodeLong()).toLocalDateTime(TimeZone.currentSystemDefault())
    }

    override fun serialize(encoder: Encoder, value: LocalDateTime) {
        // A value written under one zone and read under another shifts by the difference between
        // the two offsets.
        return encoder.encodeLong(value.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds())
    }
}
