/*
 * Holds a validated passcode. Because the constructor is private, other code gets one through
 * validate, which trims the input and keeps it only if it is exactly four digits.
 */
package app.ephone.core.valueObjects

import kotlinx.serialization.Serializable
import result.Result

@JvmInline
@Serializable(with = PasscodeSerializer::class)
value class Passcode private constructor(
    val value: String,
) {

    companion object {
        private val numberRegex = Regex("^[0-9]{4}\$")

        fun validate(value: String): Result<ValidationFailure, Passcode> {

            val trimmed = value.trim()

            // The checks run in order, so the first match decides the failure. " 12a " trims to
            // "12a" and fails WrongLength. "12a4" has length four and fails NotDigits.
            return when {
                trimmed.isEmpty() -> Result.Failure(ValidationFailure.Blank)
                trimmed.count() != 4 -> Result.Failure(ValidationFailure.WrongLength)
                !numberRegex.matches(trimmed) -> Result.Failure(ValidationFailure.NotDigits)
                else -> Result.Success(Passcode(trimmed))
            }
        }
    }
}
