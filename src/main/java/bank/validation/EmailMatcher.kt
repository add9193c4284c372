package bank.validation

import android.util.Patterns

/** E-mail addresses. */
class EmailMatcher : MessageTextMatcher {
    override fun find(text: String): List<String> =
        Patterns.EMAIL_ADDRESS.toRegex().findAll(text).map { it.value }.toList()
}
