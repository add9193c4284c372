/*
 * Stores a kotlin.time.Duration as an ISO-8601 string and reads it back, so 90 minutes is written
 * as "PT1H30M".
 */
package ae

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.time.Duration

object DurationSerializer : KSerializer<Duration> {

       /**
        * The descriptor is declared as a string primitive, which matches the text that serialize
        * writes.
        */
       override val descriptor: SerialDescriptor
           get() = PrimitiveSerialDescriptor("duration", PrimitiveKind.STRING)

       override fun serialize(encoder: Encoder, value: Duration) {
           return encoder.encodeString(value.toIsoString())
       }

       /**
        * Reading fails on any text that parseIsoString rejects, so the stored value must be
        * ISO-8601.
        */
       override fun deserialize(decoder: Decoder): Duration {
           val durationString = decoder.decodeString()

           // throws IllegalArgumentException when the text is not an ISO-8601 duration
           return Duration.parseIsoString(durationString)
       }
   }
