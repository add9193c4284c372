package bank.validation

import android.util.Patterns

/** Phone numbers of at least six digits, such as "+251 911 234567". */
class PhoneMatcher : MessageTextMatcher {
    override fun find(text: String): List<String> =
        Patterns.PHONE.toRegex().findAll(text)
            .map { it.value.trim() }
            .filter { found -> found.count { it.isDigit() } >= 6 }
            .toList()
}
