package app.data

import java.util.concurrent.ConcurrentHashMap

/**
 * Rewrites phone numbers into '+2519', '+2517' or '+2507' prefixed forms. It first strips every
 * character except digits and '+', then tries full or partial patterns. Each result is memoized
 * per raw input in concurrent maps, and entries are never removed.
 */
object PhoneNormalizer {

    private val phoneCache = ConcurrentHashMap<String, String>()

    fun stripNonDigits(phone: String): String {
        // Two threads that miss at the same time both compute the same string, and the second
        // write stores an identical value.
        var out = phoneCache[phone]
        if (out == null) {
            out = nonDigitRegex.replace(phone, "")
            phoneCache[phone] = out
        }
        return out
    }

    private val nonDigitRegex = Regex("[^0-9+]")
    /**
     * Example: "0912345678" is matched by prefix "09" with group 2 "12345678", giving
     * "+251912345678". "+251 91 234 5678" cleans to "+251912345678", which matches prefix "+2519"
     * with the same group, so both give the same result.
     */
    private val mobile9 by lazy { Regex("^(\\+?2510?9|09|9)(\\d{8})$") }
    private val mobile7 by lazy { Regex("^(\\+?2510?7|07|7)(\\d{8})$") }
    private val landline7 by lazy { Regex("^(\\+?2500?7)([0-9]{8})$") }
    /**
     * The partial patterns accept 1 to 8 trailing digits, so input still being typed normalizes
     * too, for example "0912" gives "+251912". A full 8-digit number gives the same result as
     * normalizeNumber.
     */
    private val partialMobile9 by lazy { Regex("^(\\+?2510?9|09|9)(\\d{1,8})$") }
    private val partialMobile7 by lazy { Regex("^(\\+?2510?7|07|7)(\\d{1,8})$") }
    private val partialLandline7 by lazy { Regex("^(\\+?2500?7)([0-9]{1,8})$") }

    private val normalizedCache = ConcurrentHashMap<String, String>()
    private val partialNormalizedCache = ConcurrentHashMap<String, String>()

    fun normalizeNumber(num: String): String {
        var out = normalizedCache[num]
        if (out == null) {
            val cleaned = stripNonDigits(num)
            // Unmatched input keeps its cleaned form; an empty result falls back to the original
            out = cleaned
            val m9 = mobile9.matchEntire(cleaned)
            val m7 = mobile7.matchEntire(cleaned)
            val l7 = landline7.matchEntire(cleaned)
            if (m9 != null) {
                out = "+2519${m9.groupValues[2]}"
            } else if (m7 != null) {
                out = "+2517${m7.groupValues[2]}"
            } else if (l7 != null) {
                out = "+2507${l7.groupValues[2]}"
            }
            // The cleaned value is empty when the input has no digits or '+'. For example "abc"
            // cleans to "", so "abc" is returned as it was.
            if (out.isEmpty()) {
                out = num
            }
            normalizedCache[num] = out
        }
        return out
    }

    fun normalizePartialNumber(num: String): String {
        var out = partialNormalizedCache[num]
        if (out == null) {
            val cleaned = stripNonDigits(num)
            // Unmatched input keeps its cleaned form; an empty result falls back to the original
            out = cleaned
            val m9 = partialMobile9.matchEntire(cleaned)
            val m7 = partialMobile7.matchEntire(cleaned)
            val l7 = partialLandline7.matchEntire(cleaned)
            if (m9 != null) {
                out = "+2519${m9.groupValues[2]}"
            } else if (m7 != null) {
                out = "+2517${m7.groupValues[2]}"
            } else if (l7 != null) {
                out = "+2507${l7.groupValues[2]}"
            }
            if (out.isEmpty()) {
                out = num
            }
            partialNormalizedCache[num] = out
        }
        return out
    }
}
