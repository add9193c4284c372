/*
 * Reads and writes kotlinx.datetime.LocalDate as an ISO yyyy-MM-dd string; reading parses through
 * java.time and converts the result, while writing uses the kotlinx value's own text form.
 */
package app.serialization2

import java.time.format.DateTimeParseException
import kotlinx.datetime.DateTimeFormatException
import kotlinx.datetime.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object LocalDateSerializer : KSerializer<kotlinx.datetime.LocalDate> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LocalDate", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): kotlinx.datetime.LocalDate {
        val isoString = decoder.decodeString()

        return try {
            // java.time.LocalDate.parse accepts only the strict ISO local date form, so text with
            // a time part or an out-of-range day throws DateTimeParseException.
            val jt = java.time.LocalDate.parse(isoString)
            jt.let {
                LocalDate(it)
            }

        } catch (exception: DateTimeParseException) {
            // Rethrowing as DateTimeFormatException, with the original as cause, means callers
            // catch the kotlinx exception type rather than the java.time one.
            throw DateTimeFormatException(exception)
        }

    }

    override fun serialize(encoder: Encoder, value: kotlinx.datetime.LocalDate) {
        encoder.encodeString(value.toString())
    }
}
