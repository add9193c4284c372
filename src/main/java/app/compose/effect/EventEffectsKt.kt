/*
 * Lets a composable react to a store's events by adding an EventEffect middleware while composed
 * and removing it on disposal.
 */
package app.compose.effect

import androidx.compose.runtime.Composable
import redux.Event
import redux.State
import redux.Store

@Composable
fun <S : State, E : Event> Store<S, E>.observeEvents(
    effect: suspend (E, S) -> Unit,
) {
    // Keyed on effect, so a new lambda disposes the old middleware before adding the new one.
    androidx.compose.runtime.DisposableEffect(effect) {
        val observer = EventEffect(effect as suspend (Event, State) -> Unit)
        addMiddleware(observer)
        ListenerDisposable(this@observeEvents, observer)
    }
}
