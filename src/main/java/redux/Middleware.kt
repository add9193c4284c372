package redux

/**
 * Runs after the reducer for every event. dispatch re-enters the store.
 * Contravariant, so a Middleware<State, Event> that casts for itself serves any store.
 */
interface Middleware<in S : State, in E : Event> {
    suspend fun onEvent(dispatch: (@UnsafeVariance E) -> Unit, event: E, oldState: S, newState: S)
}
