package com.jalvelio.ephone.modules.globalSearch.application

import app.ephone.contacts.core.store.ContactEntityStore
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.message.state.SmsMessage2
import search.CallLogSearch
import search.ContactSearch
import search.SearchHelper
import app.translation.SmsRepository
import eltador.CallLogEntityStore
import eltador.CallLogPageStore
import redux.Store

class GlobalSearchStore(
    effectHandler: GlobalSearchEffectHandler,
    callLogListStore: CallLogPageStore,
    private val contactListStore: ContactEntityStore,
    private val smsStore: SmsStore,
    private val smsMessageRepository: SmsRepository,
    private val callLogEntityStore: CallLogEntityStore
) :
    Store<GlobalSearchState, GlobalSearchEvents>(
        initialState = GlobalSearchState.Idle,
        reducer = GlobalSearchReducer,
        effectHandler = effectHandler
    ) {

    private val callLogSearcher by lazy { CallLogSearch() }
    private val contactSearcher by lazy { ContactSearch() }
    private val smsSearcher by lazy { SearchHelper() }
    private var searchScope: CoroutineScope? = null
    private var searchResults: List<SmsMessage2>? = null

    init {
        addMiddleware { _, event, _, _ ->
            when (event) {
                is GlobalSearchEvents.SearchClosed -> {
                    // Dropping the cache makes the next search read the messages again.
                    searchResults = null
                }
                else -> {
                }
            }
        }
        // A new query cancels the search still running for the previous one
        val queryChanges = (
            eventChannel
                .filterIsInstance<GlobalSearchEvents.QueryChanged>()
                .onEach {
                    // This runs for every query change, blank ones included, before the blank
                    // filter, so clearing the query still stops the search already running.
                    searchScope?.let { searchScope ->
                        searchScope.cancel()
                    }
                }
        ).distinctUntilChanged()
        // Blank queries start no search. A query must stay unchanged for 100 ms, so typing "abc"
        // quickly starts one search, not three.
        queryChanges
            .filter { it.query.isNotBlank() }
            .debounce(100)
            .onEach {
                // Each query gets its own scope, so cancelling it stops only that query's work and
                // leaves the store's scope running.
                searchScope = CoroutineScope(Dispatchers.Main + d2.f_2.a())
                searchScope?.launch { loadResults() }
            }
            .launchIn(scope)
    }

    // Loaded once and kept until the search is closed
    private suspend fun loadResults(): List<SmsMessage2> = searchResults
        ?: withContext(Dispatchers.IO) {
            // The read runs on the IO dispatcher so the main thread is not blocked.
            smsMessageRepository.getAllSmsMessages()
        }.also { searchResults = it }
}
