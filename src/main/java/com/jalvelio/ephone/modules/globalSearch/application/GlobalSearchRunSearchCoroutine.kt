/*
 * Runs one search for one query across call logs, contacts and SMS threads, then publishes the
 * result to the store. invoke starts three filters concurrently with async in the caller's scope
 * on Dispatchers.Default. SearchMatchesCollector then awaits all three and wraps their lists in a
 * single SearchMatchesUpdated event, which is dispatched back to the same store. Each filter reads
 * the store's current state snapshot when it runs, so data changed after that point is not seen by
 * this search.
 */
package com.jalvelio.ephone.modules.globalSearch.application

import optional.toOptional
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import optional.Empty
import optional.Loaded
import app.search.results.CallLogWithSearchMatch
import app.search.results.ContactWithSearchMatch
import app.search.results.SearchMatch
import app.search.results.SmsMessageWithSearchMatch
import app.search.results.SmsThreadSearchMatch
import app.message.state.MessageContent
import app.message.state.MessageState
import search.MatchScoreComparator

/**
 * One instance is bound to a single query string; a new query needs a new instance.
 */
class GlobalSearchRunSearchCoroutine(
    private val store: GlobalSearchStore,
    private val query: String,
) {

    /**
     * The filters are children of the caller scope, so cancelling that scope cancels them. An
     * exception thrown by any filter surfaces at its await, so no event is dispatched.
     */
    suspend operator fun invoke(
        caller: CoroutineScope
    ) {
        val logMatchesJob = caller.async(Dispatchers.Default) {
            LogMatchFilter(
                store = store,
                query = query,
            ).filter()
        }
        val contactMatchesJob = caller.async(Dispatchers.Default) {
            ContactMatchFilter(
                store = store,
                query = query,
            ).filter()
        }
        val smsMatchesJob = caller.async(Dispatchers.Default) {
            SmsMatchFilter(
                store = store,
                query = query,
            ).filter()
        }

        // The collector runs only after all three jobs have started, so they work in parallel. The
        // whole call takes about as long as the slowest filter.
        val event = withContext(Dispatchers.Default) {
            SearchMatchesCollector(
                logs = logMatchesJob,
                contacts = contactMatchesJob,
                sms = smsMatchesJob,
            ).invoke()
        }
        // The dispatch happens only after every list is complete, so the store never receives a
        // partial result.
        store.dispatch(
            event = event,
        )
    }

    /**
     * Holds the three jobs without starting them and awaits them in a fixed order. Because they
     * already run concurrently, that order affects only which failure is reported first.
     */
    class SearchMatchesCollector(
        private val logs: Deferred<List<CallLogWithSearchMatch>>,
        private val contacts: Deferred<List<ContactWithSearchMatch>>,
        private val sms: Deferred<List<SmsThreadSearchMatch>>,
    ) {

        suspend operator fun invoke(): GlobalSearchEvents.SearchMatchesUpdated {
            return GlobalSearchEvents.SearchMatchesUpdated(
                logMatches = logs.await(),
                contactMatches = contacts.await(),
                smsMatches = sms.await(),
            )
        }
    }

    class ContactMatchFilter(
        private val store: GlobalSearchStore,
        private val query: String,
    ) {
        /**
         * Searches the contact list snapshot and keeps only matches with a strictly positive
         * score. A score of 0 means no hit and is dropped.
         */
        suspend fun filter(): List<ContactWithSearchMatch> {
            val contactSearch = store.contactSearcher
            val contacts = store
                .contactListStore
                .getCurrentState()
                .contacts
            val rawMatches = contactSearch.searchContacts(
                query = query,
                contacts = contacts,
            )
            return rawMatches.filter { it.score() > 0f }
        }
    }

    class LogMatchFilter(
        private val store: GlobalSearchStore,
        private val query: String,
    ) {
        /**
         * Works the same way as the contact filter, applied to the call log entity snapshot.
         */
        suspend fun filter(): List<CallLogWithSearchMatch> {
            val callLogSearch = store.callLogSearcher
            val logs = store
                .callLogEntityStore
                .getCurrentState()
                .entities
            val rawMatches = callLogSearch.searchCallLogs(
                query = query,
                callLogs = logs,
            )
            return rawMatches.filter { it.score() > 0f }
        }
    }

    class SmsMatchFilter(
        private val store: GlobalSearchStore,
        private val query: String,
    ) {
        /**
         * LITERAL treats the lowercased query as plain text, so characters such as "." or "+"
         * match only themselves. lazy builds the pattern once per filter and reuses it for every
         * thread and message.
         */
        val pattern by lazy {
            Regex(
                query.lowercase(),
                RegexOption.LITERAL,
            )
        }

        /**
         * Each thread is paired with its loaded messages. Then the thread's profile label and its
         * first matching text message are searched, and a date is chosen for each thread. Finally
         * the results are sorted and any thread without a scoring hit is dropped.
         */
        suspend fun filter(): List<SmsThreadSearchMatch> {
            val threads = store
                .smsStore
                .getCurrentState()
                .threadsState
                .threads
            val messages = store.loadResults()
            // Messages are grouped by threadId. Because the map is built from the thread list, a
            // thread with no messages gets an empty list, and a message whose threadId matches no
            // thread is never searched.
            val treadsToMessages = messages
                .groupByTo(mutableMapOf()) { rawMessage ->
                    rawMessage.threadId
                }
                .let { rawMessagesPerThread ->
                    // Resolves the injected SMS search component before the threads are matched.
                    store.smsSearcher
                    threads.associateWith { thread ->
                        rawMessagesPerThread[thread.id] ?: emptyList()
                    }
                }
            // The label is searched in lowercase, while the SearchMatch keeps the original label
            // and an inclusive end index. For example, label "Anna Lee" with query "lee" gives
            // SearchMatch("Anna Lee", 5, 7).
            val rawMatches = treadsToMessages
                .mapTo(mutableListOf()) { (thread, messages) ->
                    val matcheredThread = thread.getProfileLabel()
                        .lowercase()
                        .let { lowercaseText ->
                            pattern.find(lowercaseText).toOptional()
                        }
                        .let { match ->
                            when (match) {
                                is Empty -> match
                                is Loaded -> Loaded(
                                    SearchMatch(
                                        thread.getProfileLabel(),
                                        match.value.range.first,
                                        match.value.range.last,
                                    )
                                )
                            }
                        }

                    // Only TextContent messages are searched. Of the hits, only the first message
                    // in the order returned by loadResults is kept, so a thread reports at most
                    // one message match.
                    val matcheredMessage = messages
                        .mapNotNull { message ->
                            when (val content = message.content) {
                                is MessageContent.TextContent -> content
                                    .text
                                    .lowercase()
                                    .let { text ->
                                        pattern.find(text)
                                    }
                                    ?.let { match ->
                                        SmsMessageWithSearchMatch(
                                            message = message,
                                            contentMatch = SearchMatch(
                                                content.text,
                                                match.range.first,
                                                match.range.last,
                                            ),
                                        )
                                    }
                            }
                        }
                        .let { matches ->
                            matches.firstOrNull().toOptional()
                        }

                    // The date is taken from whichever timestamp the message's state carries.
                    // Inbox uses receivedDate, Queued uses forDate, and every other state uses
                    // sentDate.
                    var latestMessageDate: Instant? = matcheredMessage
                        .getOrNull()
                        ?.message
                        ?.let { message ->
                            when (val state = message.type) {
                                is MessageState.Draft -> {
                                    state.sentDate
                                }
                                is MessageState.Failed -> {
                                    state.sentDate
                                }
                                is MessageState.Inbox -> {
                                    state.receivedDate
                                }
                                is MessageState.Outbox -> {
                                    state.sentDate
                                }
                                is MessageState.Queued -> {
                                    state.forDate
                                }
                                is MessageState.Sent -> {
                                    state.sentDate
                                }
                            }
                        }
                    // A matching thread label lets the thread's own last activity count when it is newer.
                    if (matcheredThread.isPresent()) {
                        val threadDate = thread.lastMessageAt
                        // For example, if the matched message is at t=5 and lastMessageAt is t=8,
                        // the date becomes t=8. If there is no message match, the date is
                        // lastMessageAt.
                        if (latestMessageDate == null || latestMessageDate <= threadDate) {
                            latestMessageDate = threadDate
                        }
                    }

                    // At this point a thread with neither match is still built; the filter below
                    // removes it.
                    SmsThreadSearchMatch(
                        thread = thread,
                        addressMatch = matcheredThread,
                        messageMatch = matcheredMessage,
                        date = latestMessageDate,
                    )
                }
            // The results are sorted before filtering, and filter keeps that order.
            return rawMatches
                .sortedWith(MatchScoreComparator())
                .filter {
                    val addressScore = when (val addressMatch = it.addressMatch) {
                        is Empty -> 0f
                        is Loaded -> addressMatch.value.score()
                    }
                    val messageScore = when (val messageMatch = it.messageMatch) {
                        is Empty -> 0f
                        is Loaded -> messageMatch.value.contentMatch.score()
                    }
                    // A label hit counts double. For example, label score 0.3 with no message
                    // match gives 0.6, so the thread is kept. If both matches are Empty, the sum
                    // is 0 and the thread is dropped.
                    messageScore + addressScore * 2 > 0f
                }
        }
    }
}
