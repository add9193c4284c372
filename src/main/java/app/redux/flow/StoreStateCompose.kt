package app.redux.flow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.map
import redux.State
import redux.Store

/**
 * The store's state as Compose state; recomposes on every state the store publishes.
 */
@Composable
fun <S : State> Store<S, *>.collectAsState(): androidx.compose.runtime.State<S> =
    getStateFlow().collectAsState()

/**
 * The store's state passed through mapper as Compose state. The mapped flow is kept while the
 * store and the mapper stay the same; the first value maps the current state.
 */
@Composable
fun <S : State, R> Store<S, *>.collectMapAsState(mapper: (S) -> R): androidx.compose.runtime.State<R> {
    val mapped = remember(this, mapper) { getStateFlow().map(mapper) }
    return mapped.collectAsState(initial = mapper(getCurrentState()))
}
