/*
 * Derives an Int? stream from review states; each collect routes upstream through
 * SessionCountCollector, leaving nulls for downstream filtering.
 */
package zalraria

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionCountFlow(
    private val upstream: Flow<InAppReviewState>,
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(
            collector = SessionCountCollector(
                collector = collector,
            )
        )
    }
}
