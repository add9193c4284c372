package app.ephone.telecom.airtime_package.application.prileZoCategory

import app.telecom.airtime.PackageCategoryLoader
import app.data.CachedDataEventsEffectRunner as CacheEffectRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import redux.Event
import redux.Middleware
import redux.State
import concurrency.CoroutineScopes
import state.TelePackageCategoriesState

class TelePackageCategoriesEffects(private val repository: PackageCategoryLoader) : Middleware<State, Event>, KoinComponent {
    private val scope by lazy { CoroutineScopes.global(Dispatchers.Main, Dispatchers.Main) }
    /**
     * Lazy because the store's constructor takes this middleware, so resolving the store while
     * this object is built would need a store that does not exist yet.
     */
    private val store by lazy {
        // The store is resolved lazily so that results can be dispatched back into it
        val currentStore = get<TelePackageCategoriesStore>()

        // Every event the runner emits is wrapped in DataEvents and dispatched back into the
        // store.
        CacheEffectRunner(repository = repository, onResult = { event ->
            currentStore.dispatch(TelePackageCategoriesEvents.DataEvents(event))
        })
    }

    override suspend fun onEvent(
        dispatch: (Event) -> Unit, event: Event, state: State, nextState: State
    ) {
        // These casts throw if this middleware receives another store's events or state.
        val evt = event as TelePackageCategoriesEvents
        val currState = state as TelePackageCategoriesState
        val currentState = nextState as TelePackageCategoriesState
        when (evt) {
            is TelePackageCategoriesEvents.CategorySelected -> TODO()
            is TelePackageCategoriesEvents.DataEvents -> scope.launch {
                store.run(evt.value)
            }
        }
    }
}
