/*
 * Formats a phone number by stripping sanitizerRegex matches, extracting the named group "phone"
 * with extractorRegex, then wrapping it in prefix and suffix, or yielding Empty.
 */
package app.ephone.wallet.infrastructure.models.api

import androidx.annotation.Keep
import java.util.regex.Pattern
import kotlinx.serialization.Serializable
import regex.NamedMatcher
import regex.NamedPattern
import optional.Empty
import optional.Optional
import optional.toOptional

@Serializable
@Keep
data class PhoneNumberFormatAPIModel(
    val extractorRegex: String,
    val sanitizerRegex: String = "[^0-9]",
    val prefix: String = "",
    val suffix: String = ""
) {
    fun applyTo(phoneNumber: String): Optional<String> {
        // The default sanitizer removes every non-digit, so "+1 (555) 010" becomes "1555010".
        val sanitizedPhone =
            Pattern.compile(sanitizerRegex).matcher(phoneNumber).replaceAll("")

        // The extractor regex is expected to define a named group "phone"
        val extractedINumberOptional: Optional<String> = try {
            val pattern = NamedPattern.compile(extractorRegex)
            val matcher = NamedMatcher(pattern, sanitizedPhone)
            val phone = matcher.find().takeIf { it }?.let { matcher.group("phone") }
            phone.toOptional()
        } catch (e: IndexOutOfBoundsException) {
            Empty
        }

        // With prefix "+1" and an empty suffix, the extracted "5550100" becomes "+15550100".
        return extractedINumberOptional.map { number -> "$prefix$number$suffix" }
    }
}
