package redux

/**
 * Returning an equal state leaves state subscribers un-notified.
 */
interface Reducer<S : State, E : Event> {
    fun reduce(state: S, event: E): S
}
