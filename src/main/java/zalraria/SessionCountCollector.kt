/*
 * Pulls numberOfSessionsSinceLastReview out of each store state and forwards it unchanged, null
 * included, without conversion.
 */
package zalraria

import kotlinx.coroutines.flow.FlowCollector

class SessionCountCollector(
    private val collector: FlowCollector<Int?>,
) : FlowCollector<InAppReviewState> {
    override suspend fun emit(value: InAppReviewState) {
        val sessionCount = value.numberOfSessionsSinceLastReview.value
        collector.emit(
            value = sessionCount,
        )
    }
}
