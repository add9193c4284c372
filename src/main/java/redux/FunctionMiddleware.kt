/*
 * Middleware that hands only the event to a suspend lambda, ignoring dispatch and both states.
 */
package redux

class FunctionMiddleware<S : State, E : Event>(private val handler: suspend (E) -> Unit): Middleware<S, E> {
    override suspend fun onEvent(dispatch: (E) -> Unit, event: E, oldState: S, newState: S) {
        handler(event)
    }

}
