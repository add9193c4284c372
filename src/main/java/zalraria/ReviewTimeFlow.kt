/*
 * Adapts ValidReviewDateFlow into user properties; each collect runs upstream once, wrapping every
 * value with ReviewTimeCollector before it reaches the caller.
 */
package zalraria

import app.ephone.libs.analytics.core.domain.models.UserProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReviewTimeFlow(
    private val upstream: ValidReviewDateFlow,
) : Flow<UserProperty> {
    override suspend fun collect(collector: FlowCollector<UserProperty>) {
        upstream.collect(
            collector = ReviewTimeCollector(
                collector = collector,
            )
        )
    }
}
