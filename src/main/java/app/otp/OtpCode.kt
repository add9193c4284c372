/*
 * Turns raw OTP input into an OtpCode or an OtpError through the companion parse function.
 */
package app.otp

import app.data.WhitespaceRegexHolder
import result.Result

/**
 * Value object holding an OTP code; [parse] only produces codes of 4 to 6 digits.
 */
data class OtpCode(val value: String) {

    companion object {
        fun parse(
            raw: String?,
        ): Result<OtpError, OtpCode> {
            // Removes whitespace and hyphens, then at most one trailing period or comma, so "
            // 12-34." becomes "1234"; null input stays null.
            val clean = raw
                ?.replace(WhitespaceRegexHolder.whitespaceRegex, "")
                ?.replace("-", "")
                ?.let { if (it.endsWith(".") || it.endsWith(",")) it.dropLast(1) else it }

            return when {
                // Null input and text left empty after cleaning both count as Empty.
                clean.isNullOrEmpty() -> Result.Failure(OtpError.Empty)
                // Anything else that is not 4 to 6 ASCII digits, such as "1234567" or "12a4", is
                // Invalid.
                !clean.matches(pattern) -> Result.Failure(OtpError.Invalid)
                else -> Result.Success(OtpCode(clean))
            }
        }

        private val pattern by lazy {
            Regex("^[0-9]{4,6}$")
        }
    }
}
