/*
 * Immutable search state: query text, an in-progress flag and an optional result, idle by default.
 */
package app.sms.flow2

import app.sms.search.SmsMessagesSearchResult
import optional.Empty
import optional.Optional

data class SmsMessageSearchState(
    val query: String = "",
    val isSearching: Boolean = false,
    val searchResult: Optional<SmsMessagesSearchResult> = Empty.IdleState
)
