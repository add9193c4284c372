/*
 * Removes non-digits from a phone string, matches the result against the accepted prefixes and
 * keeps only the eight subscriber digits. The format helpers rebuild local or international forms
 * from those digits.
 */
package app.topup.amount

import result.Result

/**
 * Represents a validated mobile phone number.
 * [value] holds the eight subscriber digits that follow the prefix.
 */
@ConsistentCopyVisibility
data class EthioTelePhoneNumber private constructor(val value: String) {
    companion object {

        fun parse(input: String?): Result<PhoneNumberError, EthioTelePhoneNumber> {
            if (input.isNullOrBlank()) return Result.Failure(PhoneNumberError.EmptyPhoneNumber)
            // Stripping drops '+', spaces and dashes, so "+251 91 234 5678" becomes "251912345678"
            // before matching.
            val cleaned = PhoneNumberPatterns.nonDigitPattern.replace(input, "")
            val match = PhoneNumberPatterns.ethiopianPhonePattern.find(cleaned)
            return if (match != null) {
                // Group 2 holds the eight digits after the prefix, for example "12345678"; the
                // prefix in group 1 is dropped.
                val last8 = match.groupValues[2]
                Result.Success(EthioTelePhoneNumber(last8))
            } else {
                Result.Failure(PhoneNumberError.InvalidPhoneNumber)
            }
        }

        /**
         * Expects the eight stored digits, not a full number.
         */
        fun toLocalFormat(number: String): String = "09$number"

        fun toInternationalFormat(number: String): String = "+2519$number"
    }
}
