/*
 * Gives an EntityListStore its side effects, running after the reducer has applied each event. A
 * subscribe request collects the store's subscribeFunction flow in a fresh scope and feeds each
 * emission back into the store. A load request awaits loadFunction and dispatches the list as
 * Loaded.
 */
package app.ephone.redux_extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.redux.flow.Entity
import app.redux.flow.EntityListFlow
import app.redux.flow.EntityListState
import app.redux.flow.StoreDispatchReference
import redux.Event
import redux.Middleware
import redux.State

class EntityListEpic<P, E: Entity>(store: EntityListStore<P, E>):
    Middleware<State, Event> {
    private val store: EntityListStore<P, E>
    /**
     * Scope of the live subscription, null until the first SubscribeRequested arrives.
     */
    private var subscriptionScope: CoroutineScope? = null

    override suspend fun onEvent(
        dispatch: (Event) -> Unit,
        event: Event,
        oldState: State,
        newState: State
    ) {
        val newState = newState as EntityListState<E>
        handleEvent(dispatch, event as EntityListEvents<P, E>, newState)
    }

    private suspend fun handleEvent(
        dispatch: (Event) -> Unit,
        event: EntityListEvents<P, E>,
        state: EntityListState<E>
    ) {
        when (event) {

            is EntityListEvents.SubscribeRequested -> {
                // Cancelling first means a repeated request replaces the old subscription instead
                // of running a second one beside it.
                subscriptionScope?.cancel()
                val scope = CoroutineScope(
                    Dispatchers.Default
                )
                subscriptionScope = scope
                store.eventFlow2 = scope

                val entityListFlow = EntityListFlow(
                    store.subscribeFunction(event.param)
                )

                val storeDispatchReference = StoreDispatchReference(store)

                // Emissions are cast to list events and dispatched into the store until the scope
                // is cancelled.
                entityListFlow.onEach {
                        storeDispatchReference(it as EntityListEvents<P, E>)
                    }.launchIn(
                    scope
                )

            }

            is EntityListEvents.LoadRequested -> {

                // Suspends this middleware until loading finishes, and sends the result through
                // the store rather than the dispatch parameter.
                val entities = store.loadFunction(event.param)
                store.dispatch(EntityListEvents.Loaded(entities))
            }

            is EntityListEvents.Loaded -> {
                //dond't need to do anything
            }

            is EntityListEvents.LoadFailed -> {
                // dond't need to do anything
            }
        }
    }

    init {
        this.store = store
    }
}
