package interceptors

import messages.SmsMessage2

/**
 * An SMS taken by [interceptor]. [parameters] holds the named groups of the body matcher that
 * matched; it is empty when the criteria's predicate accepted the message.
 */
data class Interception(
    val interceptor: Interceptor,
    val message: SmsMessage2,
    val parameters: Map<String, String?>,
)
