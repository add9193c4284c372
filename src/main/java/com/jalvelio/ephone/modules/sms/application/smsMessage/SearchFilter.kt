/*
 * Finds every case-insensitive, literal occurrence of the current search query in each message's
 * text. Each hit becomes a SearchMatch tagged with its message's index, and all hits are returned
 * in one SmsMessagesSearchResult with 0 as its second argument.
 */
package com.jalvelio.ephone.modules.sms.application.smsMessage

import app.message.state.MessageContent
import app.sms.search.SearchMatch
import app.sms.search.SearchMatchMapper
import app.sms.search.SmsMessagesSearchResult
import app.sms.flow2.SmsMessageState
import java.util.Locale

class SearchFilter(private val handler: SmsMessageHandler, private val state: SmsMessageState) {
    operator fun invoke(): SmsMessagesSearchResult {
        val searcher = handler.searcher
        val items = state.messages
        // searchState must hold a value here; if it is null, this throws NullPointerException.
        val searchState = state.searchState.value!!
        val query = searchState.query
        val matches = mutableListOf<SearchMatch>()

        items.forEachIndexed { index, item ->
            // The query is matched as literal text, not as a pattern
            val regex = Regex(Regex.escape(query.lowercase(Locale.getDefault())))

            val matchResults = when (val item = item.content) {
                is MessageContent.TextContent -> regex.findAll(item.text.lowercase(Locale.getDefault()))
            }
            // Matches stay in message order, then in text order: for the query "hi", message 0 "Hi
            // hi" gives two matches at offsets 0 and 3.
            val foundMatches = matchResults.map(SearchMatchMapper(index)::invoke).toList()
            matches.addAll(foundMatches)
        }
        return SmsMessagesSearchResult(matches, 0)
    }
}
