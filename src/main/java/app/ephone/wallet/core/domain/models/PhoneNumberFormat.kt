/*
 * Formats a phone number: applyTo strips every sanitizerRegex match, finds the first
 * extractorRegex match in what remains, and wraps its named group "phone" in prefix and suffix; no
 * match gives Empty.
 */
package app.ephone.wallet.core.domain.models

import kotlinx.serialization.Serializable
import optional.Empty
import optional.Loaded
import optional.Optional
import optional.toOptional
import regex.NamedMatcher
import regex.NamedPattern

@Serializable
data class PhoneNumberFormat(
    val extractorRegex: String,
    val sanitizerRegex: String = "[^0-9]",
    val prefix: String = "",
    val suffix: String = ""
) {
    fun applyTo(phoneNumber: String): Optional<String> {
        // With the default sanitizer, "+1 (555) 010" becomes "1555010".
        val sanitized = phoneNumber.replace(Regex(sanitizerRegex), "")

        // Pulls the named group "phone" out of the sanitized number
        val phone: Optional<String> = try {
            val matcher = NamedMatcher(NamedPattern.compile(extractorRegex), sanitized)
            (matcher.find().takeIf { it }?.let { matcher.group("phone") }).toOptional()
        } catch (e: IndexOutOfBoundsException) {
            // An IndexOutOfBoundsException from the matcher also yields Empty instead of
            // propagating.
            Empty
        }

        return when (phone) {
            is Empty -> phone
            is Loaded -> Loaded("${prefix}${phone.value}${suffix}")
        }
    }

}
