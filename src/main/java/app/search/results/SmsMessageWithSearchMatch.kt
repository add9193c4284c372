/*
 * Pairs an SMS message with the match found in its content.
 */
package app.search.results

import app.message.state.SmsMessage

data class SmsMessageWithSearchMatch(
    val message: SmsMessage,
    val contentMatch: SearchMatch
)
