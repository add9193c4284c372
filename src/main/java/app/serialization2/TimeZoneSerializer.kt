/*
 * Stores kotlinx.datetime.TimeZone as its id string, for example Europe/Berlin or UTC, and
 * rebuilds the zone on reading by looking that id up.
 */
package app.serialization2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public class TimeZoneSerializer : KSerializer<kotlinx.datetime.TimeZone> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("TimeZone", PrimitiveKind.STRING)

    override fun serialize(
        encoder: Encoder,
        value: kotlinx.datetime.TimeZone
    ) = encoder.encodeString(value.id)

    /**
     * TimeZone.of throws IllegalTimeZoneException for an id the zone database does not know, so a
     * stored id must stay resolvable wherever it is read.
     */
    override fun deserialize(
        decoder: Decoder
    ): kotlinx.datetime.TimeZone = kotlinx.datetime.TimeZone.of(decoder.decodeString())
}
