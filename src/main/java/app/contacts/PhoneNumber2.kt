package app.contacts

import androidx.lifecycle.u_2
import app.data.PhoneNormalizer

class PhoneNumber2(
    val type: PhoneLabel,
    val value: String,
    val primary: Boolean
) {
    companion object {
        /**
         * Normalize a phone number: keep digits, spaces, +, *, /, (, ), and separators (#, -, ;, comma). Remove letters and other chars.
         */
        private val nonPhoneCharsRegex = "[^0-9*/()#\\-,+\\s;]".toRegex()
        /**
         * Memoizes normalize results keyed by the raw input string.
         */
        private val cache = u_2<String>(1)

        /**
         * A cached input returns its stored result without running the regex again.
         */
        fun normalize(phone: String): String = cache.a[phone] ?: nonPhoneCharsRegex
            .replace(phone, "")
            .also { cache.a[phone] = it }

        /**
         * Only this path normalizes; the constructor stores the value exactly as given.
         */
        fun create(type: PhoneLabel, value: String, primary: Boolean): PhoneNumber2 {
            val normalizedNumber = PhoneNumber2.normalize(value)
            return PhoneNumber2(type, normalizedNumber, primary)
        }
    }

    /**
     * Computed once, on first access.
     */
    val formatted: String by lazy { PhoneNormalizer.normalizeNumber(this.value) }
}
