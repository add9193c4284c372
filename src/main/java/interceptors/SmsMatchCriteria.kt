package interceptors

import app.ephone.shared.core.TextMatcher
import messages.SmsMessage2

/**
 * What a received SMS must look like for an interceptor to take it. A [predicate] that answers
 * true accepts the message outright. Otherwise the sender must be one of [addresses] (any sender
 * when empty), the date must lie within [minDate]..[maxDate] (inclusive, either open when null)
 * and one of [bodyMatchers] must match the body; its named groups become the interception's
 * parameters.
 */
data class SmsMatchCriteria(
    val addresses: List<String> = emptyList(),
    val bodyMatchers: List<TextMatcher> = emptyList(),
    val minDate: Long? = null,
    val maxDate: Long? = null,
    val predicate: ((SmsMessage2) -> Boolean)? = null,
)
