package storestate

import androidx.compose.runtime.Composable
import redux.Event
import redux.State
import redux.Store
import redux.observeState as observeStoreState
import app.redux.flow.observeMapped

/** The same as redux.observeState, under the package some pages import it from. */
@Composable
fun <S : State, E : Event> Store<S, E>.observeState(): androidx.compose.runtime.State<S> = observeStoreState()

/** app.redux.flow.observeMapped with the store passed first, as MainContent calls it. */
@Composable
fun <S : State, E : Event, R> observeMapped(store: Store<S, E>, mapper: (S) -> R): androidx.compose.runtime.State<R> =
    store.observeMapped(mapper)
