/*
 * Defines the closed set of events in the global search flow: opening, closing, query and tab
 * changes, match updates, result clicks and search history storage. The history events connect to
 * this package's effects: the save and delete effects consume SearchHistorySaveRequested and
 * SearchHistoryDeleted, and the load effect emits SearchHistoryLoaded. All subtypes are objects or
 * data classes except SearchHistoryDeleted, which defines its own equality.
 */
package com.jalvelio.ephone.modules.globalSearch.application

import app.calllog.model.CallLogEntry
import app.contacts.Contact
import app.globalsearch.flow.SearchResultCategory
import app.message.state.SmsMessage2
import app.message.state.SmsThread
import app.search.results.CallLogWithSearchMatch
import app.search.results.ContactWithSearchMatch
import app.search.results.SearchItem
import app.search.results.SmsThreadSearchMatch
import redux.Event

/**
 * Sealed, so a when over these events can be exhaustive without an else branch.
 */
sealed class GlobalSearchEvents: Event {

    object SearchClosed: GlobalSearchEvents()

    object SearchingStarted : GlobalSearchEvents()

    data class SearchMatchesUpdated(
        val logMatches : List<CallLogWithSearchMatch>,
        val contactMatches : List<ContactWithSearchMatch>,
        val smsMatches : List<SmsThreadSearchMatch>
    ): GlobalSearchEvents()

    data class QueryChanged(val query : String) : GlobalSearchEvents()

    data class TabChanged(val tab : SearchResultCategory) : GlobalSearchEvents()

    /**
     * The match is nullable, so a contact click can be reported without any search match.
     */
    data class ContactClicked(
        val contact : Contact,
        val match : ContactWithSearchMatch?
    ) : GlobalSearchEvents()

    data class CallLogCallClicked(val callLog : CallLogEntry, val match: CallLogWithSearchMatch?) : GlobalSearchEvents()

    data class CallLogClicked(val callLog : CallLogEntry, val match: CallLogWithSearchMatch?) : GlobalSearchEvents()

    data class SmsClicked(
        val smsThread: SmsThread,
        val smsMessage: SmsMessage2?,
        val match: SmsThreadSearchMatch?
    ) : GlobalSearchEvents()

    data class SearchOpened(val tab : SearchResultCategory?) : GlobalSearchEvents()

    data class SearchHistorySaveRequested(val searchHistory : SearchItem) : GlobalSearchEvents()

    data class SearchHistoryLoaded(val searchHistories : List<SearchItem>) : GlobalSearchEvents()

    // Public constructor takes the deleted entry; equality, hashing and text depend on searchHistory only.
    class SearchHistoryDeleted protected constructor() : GlobalSearchEvents() {
        constructor(searchHistory : SearchItem) : this() {
            this.searchHistory = searchHistory
        }

        /**
         * Being lateinit, reading it before the secondary constructor assigns it throws
         * UninitializedPropertyAccessException; the private setter keeps it fixed afterwards.
         */
        lateinit var searchHistory : SearchItem
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchHistoryDeleted) return false
            return searchHistory == other.searchHistory
        }

        override fun hashCode(): Int = searchHistory.hashCode()

        override fun toString(): String = "SearchHistoryDeleted(searchHistory=$searchHistory)"
    }
}
