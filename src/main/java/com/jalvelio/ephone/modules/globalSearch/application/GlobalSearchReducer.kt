/*
 * Computes the next global search state from the previous one and an event, without side effects.
 * The state has two shapes: Idle, which only leaves on SearchOpened, and SearchMode, which handles
 * every event. Result clicks leave state unchanged here, because the effect handler turns them
 * into SearchHistorySaveRequested, which this reducer appends to the history.
 */
package com.jalvelio.ephone.modules.globalSearch.application

import app.globalsearch.flow.SearchResultCategory
import redux.Event
import redux.Reducer
import redux.State

object GlobalSearchReducer : Reducer<State, Event> {

    override fun reduce(
        previousState: State,
        event: Event
    ): State {
        // Casting throws for foreign state or event types, so this reducer only fits a store built
        // for global search.
        previousState as GlobalSearchState
        event as GlobalSearchEvents

        // The inner whens are used as values and have no else in search mode, so any new
        // GlobalSearchEvents subtype must be handled there before this compiles.
        return when (previousState) {

            // In Idle, results, history loads and clicks are all dropped. A null tab on
            // SearchOpened falls back to CALL_LOG.
            GlobalSearchState.Idle -> when (event) {
                is GlobalSearchEvents.SearchOpened ->
                    GlobalSearchState.SearchMode(
                        query = "",
                        isSearching = false,
                        currentTab = event.tab ?: SearchResultCategory.CALL_LOG,
                        searchHistories = emptyList(),
                        logMatches = emptyList(),
                        contactMatches = emptyList(),
                        smsMatches = emptyList(),
                    )

                else -> previousState
            }

            is GlobalSearchState.SearchMode -> when (event) {

                // Closing drops the query, matches and loaded history, so reopening starts empty
                // until history is loaded again.
                GlobalSearchEvents.SearchClosed ->
                    GlobalSearchState.Idle

                is GlobalSearchEvents.TabChanged ->
                    previousState.copy(currentTab = event.tab)

                is GlobalSearchEvents.QueryChanged -> {
                    // An unchanged query returns the same state. A new query clears isSearching,
                    // and the effect handler then sets it again if the query is non-blank: "" to
                    // "jo" gives false, then true.
                    if (event.query == previousState.query) previousState
                    else
                        previousState.copy(
                            query = event.query,
                            isSearching = false
                        )
                }

                GlobalSearchEvents.SearchingStarted ->
                    previousState.copy(isSearching = true)

                is GlobalSearchEvents.SearchMatchesUpdated ->
                    previousState.copy(
                        isSearching = false,
                        logMatches = event.logMatches,
                        contactMatches = event.contactMatches,
                        smsMatches = event.smsMatches
                    )

                is GlobalSearchEvents.SearchHistoryLoaded -> {
                    // Replaces the whole list rather than merging with entries already appended
                    // this session.
                    previousState.copy(
                        searchHistories = event.searchHistories
                    )
                }

                is GlobalSearchEvents.SearchOpened -> previousState

                is GlobalSearchEvents.SearchHistoryDeleted -> {
                    // Removes every entry with that id; an unknown id leaves the contents
                    // unchanged.
                    previousState.copy(searchHistories = previousState.searchHistories.filter {
                        it.id != event.searchHistory.id
                    })
                }

                is GlobalSearchEvents.CallLogCallClicked -> previousState
                is GlobalSearchEvents.CallLogClicked -> previousState
                is GlobalSearchEvents.ContactClicked -> previousState
                is GlobalSearchEvents.SmsClicked -> previousState
                is GlobalSearchEvents.SearchHistorySaveRequested -> {
                    // Appends at the end with no duplicate check, so the newest entry is last.
                    previousState.copy(
                        searchHistories = previousState.searchHistories + event.searchHistory
                    )
                }
            }
        }
    }
}
