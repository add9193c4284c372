/*
 * Maps each InAppReviewState to the epoch milliseconds of its last review request date, emitting
 * null when that date is absent.
 */
package zalraria

import kotlinx.coroutines.flow.FlowCollector

class ReviewDateMillisCollector(
    private val collector: FlowCollector<Long?>,
) : FlowCollector<InAppReviewState> {
    override suspend fun emit(value: InAppReviewState) {
        val lastReviewDate = value.lastReviewRequestDate.value
        collector.emit(
            value = lastReviewDate?.toEpochMilliseconds(),
        )
    }
}
