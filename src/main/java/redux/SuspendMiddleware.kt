/*
 * Middleware that runs a suspend block with the event, old state and new state, but never gets
 * dispatch.
 */
package redux

class SuspendMiddleware<S : State, E : Event>(private val block: suspend (E, S, S) -> Unit) : Middleware<S, E> {
    override suspend fun onEvent(dispatch: (E) -> Unit, event: E, oldState: S, newState: S) {
        block(event, oldState, newState)
    }
}
