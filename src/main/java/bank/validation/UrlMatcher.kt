package bank.validation

import android.util.Patterns

/** Web links, with or without a scheme, such as "example.com/pay". */
class UrlMatcher : MessageTextMatcher {
    override fun find(text: String): List<String> =
        Patterns.WEB_URL.toRegex().findAll(text).map { it.value }.toList()
}
