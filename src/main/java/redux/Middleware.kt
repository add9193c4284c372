package redux

/**
 * Runs after the reducer for every event. dispatch re-enters the store.
 */
interface Middleware<S : State, E : Event> {
    suspend fun onEvent(dispatch: (E) -> Unit, event: E, oldState: S, newState: S)
}
