/*
 * Parses free-form phone input into a PhoneNumber whose value is "+" followed by 3 to 15 digits,
 * returning PasscodeError values on failure. normalizeOrThrow uses parse for callers that want the
 * string or an exception. Equality and hashing go by that value.
 */
package app.ephone.core.valueObjects

import reporting.ErrorReporter
import result.Result

class PhoneNumber(
    val value: String,
) {

    companion object {
        fun parse(input: String?): Result<PasscodeError, PhoneNumber> {
            // Guard: Handle null or blank input
            if (input == null || input.isBlank()) {
                return Result.Failure(PasscodeError.Empty)
            }

            // Remove all non-digit characters
            val cleaned = input.replace(Regex("[^0-9]"), "")

            // Guard: After cleaning, must have digits
            if (cleaned.isEmpty()) {
                // Input such as "abc" passes the blank check but has no digits left after
                // cleaning.
                return Result.Failure(PasscodeError.Invalid)
            }

            // Guard: Check minimum length
            if (cleaned.length < 3) {
                return Result.Failure(PasscodeError.TooShort)
            }

            // Guard: Check maximum length
            if (cleaned.length > 15) {
                return Result.Failure(PasscodeError.TooLong)
            }

            // Guard: Basic format validation
            val phonePattern = Regex("^[+]*[(]?[0-9]{1,4}[)]?[-\\s./0-9]*\$")
            if (!phonePattern.matches(cleaned)) {
                return Result.Failure(PasscodeError.Invalid)
            }

            // The plus is added back here without reading any country prefix: "00 12 345" becomes
            // "+0012345".
            val value = "+$cleaned"

            return Result.Success(PhoneNumber(value))
        }

        fun normalizeOrThrow(phoneNumber: String): String {
            // Reports the input to the shared ErrorReporter before throwing, so the failure is
            // recorded even if the caller catches it. Which PasscodeError occurred is not passed
            // on.
            return when (val result = parse(phoneNumber)) {
                is Result.Success -> result.value.value
                is Result.Failure -> {
                    // Report the failure before throwing
                    ErrorReporter.getInstance().report(InvalidPhoneNumberCorePhoneNumberClass(phoneNumber))
                    throw InvalidPhoneNumberCorePhoneNumberClass(phoneNumber)
                }
            }
        }
    }

    // Equality is based on the number's value
    override fun equals(other: Any?): Boolean {
        // Matches hashCode, so equal numbers behave as one key in maps and sets.
        return other is PhoneNumber && value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "PhoneNumber(value=$value)"
    }
}

/**
 * The raw input becomes the exception message. As a data class, two instances with the same input
 * are equal.
 */
data class InvalidPhoneNumberCorePhoneNumberClass(
    val phoneNumber: String,
) : Exception(phoneNumber)
