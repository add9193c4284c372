/*
 * Turns the non-null name flow into a flow of user properties; each collect wraps the caller's
 * collector in a UserPropertyCollector.
 */
package app.zalroren

import app.ephone.libs.analytics.core.domain.models.UserProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserPropertyFlow(
    private val upstream: NonNullStringFlow
) : Flow<UserProperty> {
    override suspend fun collect(
        collector: FlowCollector<UserProperty>
    ) = upstream.collect(UserPropertyCollector(collector))
}
