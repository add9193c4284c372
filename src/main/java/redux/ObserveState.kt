package redux

import androidx.compose.runtime.Composable
import app.redux.flow.observeState as observeStoreState

/**
 * The store's state as Compose state, collected while the lifecycle is started.
 */
@Composable
fun <S : State, E : Event> Store<S, E>.observeState(): androidx.compose.runtime.State<S> = observeStoreState()
