/*
 * Sanitizes a raw phone string, extracts one part of it with a regex, and decorates the result.
 * Characters matching sanitizerRegex are removed, and extractorRegex is then searched in what is
 * left. The named group "phone" of the first match is wrapped as an Optional, and a Loaded value
 * gets prefix and suffix added. An IndexOutOfBoundsException during matching yields Empty.
 */
package app.ephone.core

import androidx.annotation.Keep
import annotations.FieldName
import com.google.android.gms.common.api.internal.u2_2
import java.util.regex.Pattern
import kotlinx.serialization.Serializable
import optional.Empty
import optional.Loaded
import optional.Optional
import regex.RegexMatcher
import regex.RegexPattern

@Keep
@Serializable
data class PhoneNumberFormat(
    @field:FieldName("extractorRegex")
    val extractorRegex:String,
    @field:FieldName("sanitizerRegex")
    val sanitizerRegex: String = "[^0-9]",
    @field:FieldName("prefix")
    val prefix: String = "",
    @field:FieldName("suffix")
    val suffix: String = "",
) {
    /**
     * Applies this format to [phoneNumber]. may return either a successful number or not, if we're not able to
     * extract something useful.
     */
    fun applyTo(phoneNumber:String): Optional<String> {
        // The default sanitizer removes every non-digit, so "+1 (555) 123" becomes "1555123"
        // before extraction.
        val sanitized = phoneNumber.replace(Pattern.compile(sanitizerRegex).toRegex(), "")

        val matched: Optional<String> = try {
            val regex = RegexPattern.compile(extractorRegex)
            val matchResult = RegexMatcher(regex, sanitized)

            u2_2.u0(if (matchResult.find()) matchResult.group("phone") else null)
        } catch (iobe: IndexOutOfBoundsException) {
            Empty
        }

        return when (matched) {
            is Empty -> matched
            is Loaded -> Loaded("$prefix${matched.value}$suffix")
        }
    }
}
