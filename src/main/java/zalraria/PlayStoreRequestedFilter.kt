/*
 * Forwards only PlayStoreInAppReviewRequested events from the upstream flow. Like the other
 * filters, it keeps the Any element type, so consumers must cast.
 */
package zalraria

import app.ephone.libs.inappreview.state.InAppReviewEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlayStoreRequestedFilter(
    private val upstream: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect { value ->
            if (value is InAppReviewEvent.PlayStoreInAppReviewRequested) {
                collector.emit(value)
            }
        }
    }
}
