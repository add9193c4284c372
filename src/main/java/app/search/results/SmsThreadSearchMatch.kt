/*
 * Pairs an SMS thread with optional address and message matches and a date that may be null.
 */
package app.search.results

import app.message.state.SmsThread
import kotlinx.datetime.Instant
import optional.Optional

data class SmsThreadSearchMatch(
    val thread: SmsThread,
    val addressMatch: Optional<SearchMatch>,
    val messageMatch: Optional<SmsMessageWithSearchMatch>,
    val date: Instant?
)
