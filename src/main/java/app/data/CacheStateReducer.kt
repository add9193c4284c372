/*
 * Folds each cache event into a new immutable state copy and leaves the fields the event does not
 * touch unchanged.
 */
package app.data

import app.data.CacheEvent.DataChanged
import app.data.CacheEvent.RefreshFailed
import app.data.CacheEvent.RefreshStarted
import app.data.CacheEvent.RefreshSucceeded
import optional.Loaded

internal object CacheStateReducer {
    /**
     * Starting a refresh keeps the old refreshFailure, and only success clears it. A failure after
     * a success leaves isRefreshed true.
     */
    operator fun <D, F> invoke(state: CachedDataState<D, F>, event: CacheEvent<D, F>) =
        when (event) {
            is DataChanged -> state.copy(data = Loaded(event.result))

            is RefreshStarted -> state.copy(isRefreshing = true)
            is RefreshFailed -> state.copy(isRefreshing = false, refreshFailure = event.failure)
            is RefreshSucceeded -> state.copy(
                isRefreshing = false,
                isRefreshed = true,
                refreshFailure = null
            )
        }
}
