package app.ephone.redux_extension

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import redux.Event
import redux.Store

/**
 * Hands each event of type [T] that the store dispatches to [handler] while the caller is in the
 * composition (the USSD manager's refresh toasts).
 */
@Composable
inline fun <reified T : Event> Store<*, *>.effect(noinline handler: (T) -> Unit) {
    LaunchedEffect(this, handler) {
        eventFlow.collect { event -> if (event is T) handler(event) }
    }
}
