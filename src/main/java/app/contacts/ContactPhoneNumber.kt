/*
 * Holds a labelled phone number. create strips disallowed characters before building, while the
 * plain constructor keeps the value exactly as given. formatted is derived once, on first read,
 * through PhoneNormalizer.
 */
package app.contacts

import java.util.concurrent.ConcurrentHashMap
import app.data.PhoneNormalizer

class ContactPhoneNumber(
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
         * Shared by all instances and threads, and keyed by the raw input.
         */
        private val cache = ConcurrentHashMap<String, String>()

        /**
         * On a cache miss the stripped result is computed and stored, for example "+1 (555)
         * abc-0100" becomes "+1 (555) -0100".
         */
        fun normalize(phone: String): String = cache[phone] ?: nonPhoneCharsRegex
            .replace(phone, "")
            .also { cache[phone] = it }

        fun create(type: PhoneLabel, value: String, primary: Boolean): ContactPhoneNumber {
            val normalizedNumber = ContactPhoneNumber.normalize(value)
            return ContactPhoneNumber(type, normalizedNumber, primary)
        }
    }

    val formatted: String by lazy { PhoneNormalizer.normalizeNumber(this.value) }
}
