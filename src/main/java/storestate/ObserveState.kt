package storestate

import androidx.compose.runtime.Composable
import redux.Event
import redux.State
import redux.Store
import redux.observeState as observeStoreState

/** The same as redux.observeState, under the package some pages import it from. */
@Composable
fun <S : State, E : Event> Store<S, E>.observeState(): androidx.compose.runtime.State<S> = observeStoreState()
