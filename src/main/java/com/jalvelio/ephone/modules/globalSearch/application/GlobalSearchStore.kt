/*
 * Runs the global search as a store whose reducer and effect handler process search events, and
 * adds its own query pipeline on top. Each distinct query change cancels the running search, and
 * non-blank queries that survive a 100 ms debounce start a new search coroutine in a fresh
 * main-thread scope. The SMS message list is fetched once through loadResults and reused across
 * searches until a close event drops it.
 */
package com.jalvelio.ephone.modules.globalSearch.application

import app.ephone.contacts.core.store.ContactEntityStore
import com.jalvelio.ephone.modules.sms.application.sms.SmsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import redux.Middleware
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
    internal val contactListStore: ContactEntityStore,
    internal val smsStore: SmsStore,
    private val smsMessageRepository: SmsRepository,
    internal val callLogEntityStore: CallLogEntityStore
) :
    Store<GlobalSearchState, GlobalSearchEvents>(
        initialState = GlobalSearchState.Idle,
        reducer = GlobalSearchReducer,
        middleware = effectHandler
    ) {

    /**
     * Created on first access, then reused for every search.
     */
    internal val callLogSearcher by lazy { CallLogSearch() }
    internal val contactSearcher by lazy { ContactSearch() }
    internal val smsSearcher by lazy { SearchHelper() }
    /**
     * Long-lived scope that collects the query pipeline; with the supervisor job, a failing child
     * does not cancel the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private var searchScope: CoroutineScope? = null
    private var searchResults: List<SmsMessage2>? = null

    init {
        addMiddleware(object : Middleware<GlobalSearchState, GlobalSearchEvents> {
            override suspend fun onEvent(dispatch: (GlobalSearchEvents) -> Unit, event: GlobalSearchEvents, oldState: GlobalSearchState, newState: GlobalSearchState) {
            when (event) {
                is GlobalSearchEvents.SearchClosed -> {
                    // Clearing the cache makes the next loadResults call read the repository
                    // again.
                    searchResults = null
                }
                else -> {
                }
            }
            }
        })
        // A new query cancels the search still running for the previous one
        val queryChanges = (
            eventChannel
                .filterIsInstance<GlobalSearchEvents.QueryChanged>()
                .distinctUntilChanged()
                .onEach {
                    // This runs before the blank filter and the debounce, so every keystroke,
                    // including clearing the box, stops the previous search at once.
                    searchScope?.let { searchScope ->
                        searchScope.cancel()
                    }
                }
        )
        queryChanges
            .filter { it.query.isNotBlank() }
            .debounce(100)
            .onEach {
                // A cancelled scope cannot run new work, so each search gets a new one.
                searchScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
                searchScope?.launch { GlobalSearchRunSearchCoroutine(this@GlobalSearchStore, it.query)(this) }
            }
            .launchIn(scope)
    }

    // Loaded once and kept until the search is closed
    internal suspend fun loadResults(): List<SmsMessage2> = searchResults
        ?: withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher so the repository read stays off the caller's thread.
            smsMessageRepository.getAllSmsMessages()
        }.also { searchResults = it }
}
