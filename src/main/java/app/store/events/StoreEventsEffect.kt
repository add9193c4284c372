package app.store.events

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import redux.Event
import redux.State
import redux.Store

/**
 * Calls [onEvent] with each event the store dispatches while this is in composition, together with
 * the store's state at that moment.
 */
@Composable
fun <S : State, E : Event> StoreEventsEffect(store: Store<S, E>, onEvent: suspend (event: E, state: S) -> Unit) {
    LaunchedEffect(store) {
        store.eventFlow.collect { onEvent(it, store.currentState) }
    }
}
