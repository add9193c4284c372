/*
 * Maps every InAppReviewState to its first session time in epoch milliseconds, emitting null
 * rather than skipping when valueOrNull() gives null, so downstream gets one item per state.
 */
package zalraria

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InstantMillisFlow(val upstream: Flow<InAppReviewState>) : Flow<Long?> {

    override suspend fun collect(collector: FlowCollector<Long?>) {
        upstream.collect(InstantMillisCollector(collector))
    }

    class InstantMillisCollector<T>(val collector: FlowCollector<Long?>) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            collector.emit((value as InAppReviewState).firstSessionDateTime.valueOrNull()?.toEpochMilliseconds())
        }
    }
}
