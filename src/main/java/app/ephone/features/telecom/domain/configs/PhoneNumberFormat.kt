/*
 * Formats a raw phone number by deleting whatever the sanitizer regex matches, taking the
 * extractor's named "phone" group from the rest and wrapping it in prefix and suffix, giving Empty
 * when extraction fails.
 */
package app.ephone.features.telecom.domain.configs

import optional.toOptional

import androidx.annotation.Keep
import java.util.regex.Pattern
import kotlinx.serialization.Serializable
import optional.Empty
import optional.Loaded
import optional.Optional
import regex.NamedMatcher
import regex.NamedPattern

@Keep
@Serializable
data class PhoneNumberFormat(
    val extractorRegex: String,
    val sanitizerRegex: String = "[^0-9]",
    val prefix: String = "",
    val suffix: String = ""
) {
    fun applyTo(phoneNumber: String): Optional<String> {
        // With the default sanitizer, "+1 (555) 010-2000" becomes "15550102000" before extraction.
        val normalizedPhoneNumber = Pattern
            .compile(sanitizerRegex)
            .matcher(phoneNumber)
            .replaceAll("")

        // A missing "phone" group counts as no match
        val extracted: Optional<String> = try {
            val matcher = NamedMatcher(NamedPattern.compile(extractorRegex), normalizedPhoneNumber)
            (
                matcher.find().takeIf { it }?.let {
                    matcher.group("phone")
                }
            ).toOptional()
        } catch (e: IndexOutOfBoundsException) {
            Empty
        }

        return when (extracted) {
            is Empty -> extracted
            is Loaded -> Loaded("$prefix${extracted.value}$suffix")
        }
    }
}
