/*
 * Holds one search item in one of three kinds, each with an id, the query text and an Instant;
 * each kind adds the ids it points to: a call log plus an action type, a contact, or an SMS
 * thread.
 */
package app.search.results

import kotlinx.datetime.Instant
import optional.Optional

sealed class SearchItem {

    abstract val id: String

    abstract val query: String

    abstract val date: Instant

    data class CallLog(
        override val id: String,
        override val query: String,
        override val date: Instant,
        val callLogId: String,
        val actionType: String
    ) : SearchItem()

    data class Contact(
        override val id: String,
        override val query: String,
        override val date: Instant,
        val contactId: String
    ) : SearchItem()

    data class Sms(
        override val id: String,
        override val query: String,
        override val date: Instant,
        val threadId: String,
        val messageId: Optional<String>
    ) : SearchItem()
}
