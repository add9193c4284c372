/*
 * Turns global search events into follow-up events and search history storage calls, as a
 * middleware that gets each event with an old and a new state. A non-blank query change dispatches
 * SearchingStarted, and opening search loads the stored history in a coroutine and dispatches it
 * back as SearchHistoryLoaded. Clicks on a call log, contact or SMS result in search mode become a
 * SearchHistorySaveRequested event. That event comes back through this handler, which then writes
 * it to the repository. Deleting a history entry is likewise written to the repository here.
 */
package com.jalvelio.ephone.modules.globalSearch.application

import app.ephone.core.valueObjects.Id
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import redux.Event
import redux.EventDispatchFunction
import redux.Middleware
import redux.State
import scopes.CoroutineScopes
import searchhistory.SearchHistoryRepository
import app.search.results.SearchItem

class GlobalSearchEffectHandler(
    private val searchHistoryRepository: SearchHistoryRepository,
) : Middleware<State, Event> {

    /**
     * Built lazily, so the scope is only created when the first event that launches repository
     * work arrives.
     */
    private val scope by lazy {
        CoroutineScopes
            .create(
                Dispatchers.Main, Dispatchers.Main
            )
    }

    override suspend fun onEvent(
        dispatch: EventDispatchFunction,
        event: Event,
        oldState: State,
        newState: State
    ) {
        // These casts throw ClassCastException for any other event or state type, so this
        // middleware can only sit on a store that handles global search types. After the casts,
        // the names are smart-cast for the when below.
        event as GlobalSearchEvents
        oldState as GlobalSearchState
        newState as GlobalSearchState
        when (event) {
            is GlobalSearchEvents.QueryChanged -> {
                // A blank query, such as "" or "   ", starts no search, so isSearching stays at
                // whatever the reducer left it.
                if (!event.query.isBlank()) {
                    dispatch(GlobalSearchEvents.SearchingStarted)
                }
            }

            is GlobalSearchEvents.SearchOpened -> {
                // launch returns at once, so SearchHistoryLoaded is dispatched later and can
                // arrive after other events have already been handled.
                scope.launch {
                    dispatch(GlobalSearchEvents.SearchHistoryLoaded(searchHistoryRepository.loadHistory()))
                }
            }

            is GlobalSearchEvents.SearchHistoryDeleted -> {
                // Only storage is changed here; the in-memory history list in state is filtered
                // separately by the reducer on this same event.
                scope.launch {
                    searchHistoryRepository.deleteHistory(event.searchHistory)
                }
            }

            is GlobalSearchEvents.SearchHistorySaveRequested -> {
                // This event both persists the entry here and, in the reducer, appends it to the
                // list shown in state.
                scope.launch {
                    searchHistoryRepository.saveHistory(event.searchHistory)
                }
            }

            is GlobalSearchEvents.CallLogCallClicked -> {
                // Clicks outside search mode, or with a null match, record nothing. The saved
                // query is the query of newState at click time.
                if (newState is GlobalSearchState.SearchMode) {
                    event.match?.let {
                        // Each click gets a new generated id and the current time, so clicking the
                        // same result twice stores two separate history entries.
                        dispatch(
                            GlobalSearchEvents.SearchHistorySaveRequested(
                                SearchItem.CallLog(
                                    id = Id.generate().value,
                                    query = newState.query,
                                    date = Clock.System.now(),
                                    callLogId = it.value.id,
                                    actionType = "CALL_CLICKED"
                                )
                            )
                        )
                    }
                }
            }

            is GlobalSearchEvents.CallLogClicked -> {

                // Same as the call-click branch, but actionType "CLICKED" keeps a plain row click
                // apart from "CALL_CLICKED".
                if (newState is GlobalSearchState.SearchMode) {
                    event.match?.let {
                        dispatch(
                            GlobalSearchEvents.SearchHistorySaveRequested(
                                SearchItem.CallLog(
                                    id = Id.generate().value,
                                    query = newState.query,
                                    date = Clock.System.now(),
                                    callLogId = it.value.id,
                                    actionType = "CLICKED"
                                )
                            )
                        )
                    }
                }

            }

            is GlobalSearchEvents.ContactClicked -> {
                // Contact entries carry no actionType, only the contact id with the query and
                // time.
                if (newState is GlobalSearchState.SearchMode) {
                    event.match?.let {
                        dispatch(
                            GlobalSearchEvents.SearchHistorySaveRequested(
                                SearchItem.Contact(
                                    id = Id.generate().value,
                                    query = newState.query,
                                    date = Clock.System.now(),
                                    contactId = it.value.id
                                )
                            )
                        )
                    }
                }

            }

            is GlobalSearchEvents.SmsClicked -> {
                if (newState is GlobalSearchState.SearchMode) {
                    event.match?.let {
                        dispatch(
                            GlobalSearchEvents.SearchHistorySaveRequested(
                                SearchItem.Sms(
                                    id = Id.generate().value,
                                    query = newState.query,
                                    date = Clock.System.now(),
                                    threadId = it.thread.id,
                                    // Only the id of the matched message is stored
                                    messageId = it.messageMatch.map { it.message.id }
                                )
                            )
                        )
                    }
                }

            }

            else -> Unit
        }


    }
}
