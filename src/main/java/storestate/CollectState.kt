package storestate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import redux.Event
import redux.State
import redux.Store

/**
 * The store's state as Compose state, starting from its current state: reading it recomposes the
 * caller on every change.
 */
@Composable
fun <S : State, E : Event> collectState(store: Store<S, E>): androidx.compose.runtime.State<S> =
    store.getStateFlow().collectAsState()
