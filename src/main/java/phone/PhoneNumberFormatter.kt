package phone

import app.ephone.core.valueObjects.PhoneNumber
import result.Result

/**
 * Phone numbers in the form the accounts keep them (PhoneNumber.parse: "+" and the digits), so that a SIM's number
 * and an account's phone compare equal whatever punctuation the SIM gave.
 */
object PhoneNumberFormatter {
    /** The parsed form, or the text unchanged when it is not a phone number. */
    fun normalize(phone: String): String =
        when (val parsed = PhoneNumber.parse(phone)) {
            is Result.Success -> parsed.value.value
            is Result.Failure -> phone
        }
}
