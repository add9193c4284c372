package redux

/**
 * Returning an equal state leaves state subscribers un-notified.
 * Contravariant, so a Reducer<State, Event> that casts for itself serves any store.
 */
interface Reducer<in S : State, in E : Event> {
    fun reduce(state: S, event: E): @UnsafeVariance S
}
