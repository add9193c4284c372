/*
 * Derives a Long? stream from review states; each collect routes upstream through
 * ReviewDateMillisCollector, so nulls pass through for later filtering.
 */
package zalraria

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReviewDateMillisFlow(
    private val upstream: Flow<InAppReviewState>,
) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        upstream.collect(
            collector = ReviewDateMillisCollector(
                collector = collector,
            )
        )
    }
}
