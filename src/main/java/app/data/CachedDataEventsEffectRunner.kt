/*
 * Turns a RefreshStarted event into repository work and feeds the resulting events back through
 * onResult. It restarts the data observation on the IO dispatcher, then awaits refresh and reports
 * its outcome.
 */
package app.data

import app.data.CacheEvent.DataChanged
import app.data.CacheEvent.RefreshFailed
import app.data.CacheEvent.RefreshStarted
import app.data.CacheEvent.RefreshSucceeded
import result.Result.Failure
import result.Result.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class CachedDataEventsEffectRunner<D, F>(
    private val repository: CacheRepository<D, F>,
    private val onResult: ((event: CacheEvent<D, F>) -> Unit),
) {

    /**
     * Holds the running observation so the next request can cancel it.
     */
    var job: Job? = null


    suspend fun onObserveRequested() {
        // Only one observation runs at a time
        job?.cancel()
        job = repository.observe()
            .map {
                // Each emitted value is reported as DataChanged, with onResult called from an
                // IO-dispatcher thread.
                onResult(DataChanged(it))
            }
            .launchIn(CoroutineScope(Dispatchers.IO))
    }

    suspend fun onRefreshRequested() =
        onResult(
            when (val result = repository.refresh()) {
                is Success -> RefreshSucceeded<D, F>()
                is Failure -> RefreshFailed<D, F>(result.error)
            }
        )

    suspend fun run(event: CacheEvent<D, F>) {
        when (event) {
            is RefreshStarted -> {
                onObserveRequested()
                // Observation is launched but not awaited, so refresh runs while collection
                // continues alongside it.
                onRefreshRequested()
            }

            else -> Unit
        }

    }
}
