/*
 * Stores a Passcode as a plain string under a primitive descriptor named "passcode". serialize
 * writes the raw value. deserialize passes the string it reads through Passcode.validate, so every
 * decoded Passcode has passed validation.
 */
package app.ephone.core.valueObjects

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PasscodeSerializer : KSerializer<Passcode> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("passcode", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Passcode {
        val rawValue = decoder.decodeString()
        val result = Passcode.validate(rawValue)
        // An invalid stored value falls back to the default passcode.
        val validatedValue = if (result.isFailure()) {
            // The !! throws a NullPointerException if this default itself fails validation.
            Passcode.validate("1234").getOrNull()!!
        } else {
            result.getOrNull()!!
        }

        return validatedValue
    }

    override fun serialize(encoder: Encoder, value: Passcode) {
        encoder.encodeString(value.value)
    }
}
